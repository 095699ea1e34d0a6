package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;

/**
 * Dialogo modal que permite seleccionar que oraciones agregar a la lista activa
 */
public class FDAgregarContenido extends FDialogo {
    /**
     * Holds the positions checked so far, in the order they were checked; it starts empty and
     * keeps its state between openings of the same instance.
     */
    ArrayList<Integer> lstIndices = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final String[] sLista = new String[oSesion.getLstContenidos().size()];
        // Obtener el nombre de las oraciones del usuario
        for (int i = 0; i < oSesion.getLstContenidos().size(); i++) {
            sLista[i] = oSesion.getLstContenidos().get(i).getsNombre();
        }

        builder.setTitle(R.string.agregar);
        // Alternar el indice: se quita si ya estaba, se agrega si no
        builder.setMultiChoiceItems(sLista, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                boolean bAgregar = true;
                int i = 0;

                for (i = 0; i < lstIndices.size(); i++) {
                    // The comparison unboxes the Integer to an int, so it compares values, not
                    // references.
                    if (lstIndices.get(i) == which) {
                        // remove(int) removes by position i, not by value, which is why the loop
                        // index is used.
                        lstIndices.remove(i);
                        bAgregar = false;
                        break;
                    }
                }
                if (bAgregar) {
                    lstIndices.add(which);
                }
            }
        });
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The host reads the selected positions from mIndices() in its positive-click
                // handler.
                mListenerBoton.onDialogPositiveClick(FDAgregarContenido.this);
            }
        });
        return builder.create();
    }

    /**
     * Obtener los indices seleccionados
     *
     * @return - ArrayList con las posicones seleccionadas
     */
    public ArrayList<Integer> mIndices() {
        return lstIndices;
    }
}
