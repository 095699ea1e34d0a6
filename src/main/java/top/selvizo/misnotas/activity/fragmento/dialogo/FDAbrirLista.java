package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.objeto.ObjLista;

/**
 * Dialogo modal que lista las listas pertenecientes al usuario
 */
public class FDAbrirLista extends FDialogo {
    private ArrayList<ObjLista> lstMiListas;
    private boolean bCrearNueva;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The list is reloaded each time the dialog is built, so item positions match what
        // getoLista later returns.
        lstMiListas = ModLista.getInstance().mConsultarListasPorPropietario(1);
        // Names are copied into a parallel array; index i in the dialog is index i in lstMiListas.
        final String[] sLista = new String[lstMiListas.size()];

        // Obtener el nombre de las listas del usuario
        for (int i = 0; i < lstMiListas.size(); i++) {
            sLista[i] = lstMiListas.get(i).getsNombre();
        }

        builder.setTitle(oLenguaje.getsAbrir());
        builder.setItems(sLista, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener receives the dialog itself so it can call getoLista with the chosen
                // position.
                mListenerLista.onDialogItemClick(FDAbrirLista.this, which);
            }
        });

        // Agregar boton para crear la nueva lista
        if (bCrearNueva) {
            builder.setNeutralButton(oLenguaje.getsCrearLista(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mListenerBoton.onDialogNeutralClick(FDAbrirLista.this);
                }
            });
        }
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);
        return builder.create();
    }

    /**
     * Admitir el boton para crear una nueva lista
     *
     * @param bCrearNueva - Agregar boton para crear una nueva lista
     */
    public void setbCrearNueva(boolean bCrearNueva) { this.bCrearNueva = bCrearNueva; }

    /**
     * Obtener la lista seleccionada
     *
     * @param iIndice - Posicion en la lista
     *
     * @return - Objeto ObjLista
     */
    public ObjLista getoLista(int iIndice) {
        // Valid only after onCreateDialog has filled the list; an index outside its size throws.
        return lstMiListas.get(iIndice);
    }
}
