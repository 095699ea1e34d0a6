package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.objeto.ObjContenido;

/**
 * Dialogo modal que lista las oraciones pertenecientes al usuario
 */
public class FDAbrirOracion extends FDialogo {
    private ArrayList<ObjContenido> lstMiOraciones;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Fetched on every build so positions stay aligned with the names shown and with
        // getoObjeto.
        lstMiOraciones = ModContenido.getInstance().mConsultarOracionesPorPropietario(1);
        final String[] sLista = new String[lstMiOraciones.size()];

        // Obtener el nombre de las oraciones del usuario
        for (int i = 0; i < lstMiOraciones.size(); i++) {
            sLista[i] = lstMiOraciones.get(i).getsNombre();
        }

        builder.setTitle(R.string.abrir);
        builder.setItems(sLista, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The host reads the chosen content back through getoObjeto(which) on this same
                // dialog.
                mListenerLista.onDialogItemClick(FDAbrirOracion.this, which);
            }
        });
        builder.setNegativeButton(R.string.cancelar, null);
        return builder.create();
    }

    /**
     * Obtener el objeto resultado de la selección
     *
     * @param iIndice - Posicion en la lista
     *
     * @return - Objeto ObjContenido
     */
    public ObjContenido getoObjeto(int iIndice) {
        // Only valid after onCreateDialog has run; an index outside the list size throws.
        return lstMiOraciones.get(iIndice);
    }
}
