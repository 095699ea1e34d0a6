/*
 * Shows a reward number in a dialog with a caller-chosen title and one accept button, whose null
 * listener means it only closes the dialog. setiNumero and setsTitulo must be called before the
 * dialog is built, since onCreateDialog reads the fields only once.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;

/**
 * Muestra el número de una recompensa
 */
public class FDRecompensa extends FDialogo {
    /**
     * Defaults to 0, shown as "0" when it is never set.
     */
    private int iNumero;
    private String sTitulo = "";
    private String sMensaje = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View vista = inflater.inflate(R.layout.d_recompensa, null);
        builder.setView(vista);

        TextView txtNumero = vista.findViewById(R.id.lblNumero);
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // be taken as a string resource id.
        txtNumero.setText("" + iNumero);

        // Poner el titulo
        builder.setTitle(sTitulo);
        // Agregar botones de acción
        //BUTTON_POSITIVE
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);

        return builder.create();
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    @Override
    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }

    public void setiNumero(int iNumero) {
        this.iNumero = iNumero;
    }
}
