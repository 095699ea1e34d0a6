/*
 * Yes/No confirmation dialog whose title and message come from setters, which must be called
 * before the dialog is created because onCreateDialog reads the fields only then; both buttons
 * report back to the listener.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.activity.fragmento.FDialogo;

/**
 * Ventana de dialogo para la confirmación de algún evento.
 */
public class FDConfirmar extends FDialogo {

    /** Información de configuración. */
    private String sTitulo= "" , sMensaje= "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        builder.setPositiveButton(oLenguaje.getsSi(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDConfirmar.this);
            }
        });
        // No is reported through onDialogNegativeClick, so the caller can tell a refusal from an
        // acceptance.
        builder.setNegativeButton(oLenguaje.getsNo(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogNegativeClick(FDConfirmar.this);
            }
        });

        return builder.create();
    }

    /**
     * Para asignar el mensaje al diálogo.
     * @param sMensaje
     */
    public void setsMensaje(String sMensaje) {
        // Only takes effect if set before onCreateDialog runs.
        this.sMensaje = sMensaje;
    }

    /**
     *Para asignar el título al diálogo.
     * @param sTitulo
     */
    @Override
    public void setsTitulo(String sTitulo) {
        // Overrides the FDialogo setter so the title lands in this class's own field, which
        // onCreateDialog uses.
        this.sTitulo = sTitulo;
    }
}
