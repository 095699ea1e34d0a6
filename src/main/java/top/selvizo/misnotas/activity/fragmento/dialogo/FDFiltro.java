/*
 * Filter dialog with a single spinner filled from the R.array.filtros resource; after Accept, the
 * listener reads the selected position through getPosicion. The class does not interpret the
 * filters itself, and the caller maps the position back to the array's order.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Clase que se encarga de mostrar una lista de filtro según criterios posibles. Esta clase se
 * puede usar cada vez que se necesite filtrar.
 */
public class FDFiltro extends FDialogo {
    private static final String TAG = "FDFiltro";

    /** Elementos de la vista. */
    private FrameLayout flPublicidad;
    private Spinner cbxFiltro;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.d_filtrar, null);
        flPublicidad = view.findViewById(R.id.flPublicidad);
        // A failing ad banner is logged and does not stop the dialog from being built.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        builder.setView(view);

        // Entries are loaded straight from the resource array, so their order is the order of the
        // positions getPosicion reports.
        cbxFiltro = view.findViewById(R.id.cbxFiltro);
        /** Filtros */
        ArrayAdapter<CharSequence> adapterFiltro = ArrayAdapter.createFromResource(getContext(), R.array.filtros, android.R.layout.simple_spinner_item);
        adapterFiltro.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cbxFiltro.setAdapter(adapterFiltro);

        builder.setTitle(oLenguaje.getsFiltro());
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDFiltro.this);
            }
        });
        // Cancel has no listener, so only Accept reaches mListenerBoton.
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    /**
     * Función que regresa la posicion seleccionada de la lista de filtros.
     * @return
     */
    public int getPosicion() {
        // Returns a zero-based index into R.array.filtros; a non-empty array has position 0
        // selected by default, so -1 occurs only when the array is empty.
        return cbxFiltro.getSelectedItemPosition();
    }

}
