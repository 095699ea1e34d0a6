package top.selvizo.misnotas.activity.fragmento;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Simple message dialog; title and message must be set before it is shown, because they are read
 * only in onCreateDialog.
 */
public class FMensaje extends DialogFragment {
    /**
     * Defaults to empty strings so the builder never receives null when a setter is skipped.
     */
    private String sTitulo = "", sMensaje = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());

        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        // A null listener lets the button just dismiss the dialog.
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);
        return builder.create();
    }

    /**
     * Establecer el mensaje para el dialogo modal
     *
     * @param sMensaje - Mensaje del dialogo modal
     */
    public void setsMensaje(String sMensaje) { this.sMensaje = sMensaje; }

    /**
     * Establecer el titulo para el dialogo modal
     *
     * @param sTitulo - Titulo del dialogo
     */
    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }
}
