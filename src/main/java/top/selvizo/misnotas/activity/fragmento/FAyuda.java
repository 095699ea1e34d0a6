/*
 * Shows a modal help dialog listing the strings given to setOpciones, under a help icon and title,
 * with an accept button; the strings are read only when the dialog is built, so set them before
 * showing it.
 */
package top.selvizo.misnotas.activity.fragmento;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.misnotas.R;

/**
 * Dialogo modal que muestra opciones disponibles del menu ayuda
 */
public class FAyuda extends DialogFragment {
    private String[] opciones;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ayuda);
        builder.setTitle(R.string.ayuda);
        // No row listener is given, so tapping a row just closes the dialog.
        builder.setItems(opciones, null);
        builder.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });
        return builder.create();
    }

    public void setOpciones(String[] opciones) { this.opciones = opciones; }
}
