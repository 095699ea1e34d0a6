/*
 * Builds a settings dialog that holds an ad banner and a spinner of font sizes, preselects a size
 * and reports acceptance to the host activity. If setsLetra is called before the dialog is built,
 * its value picks the preselected entry; otherwise the body size from the configuration is used.
 * On accept, the host is notified through the listener set up in the parent class and can read the
 * choice with getiLetra, which parses the spinner's selected text as an integer.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Dialogo modal que muestra el ajuste de tamaño de letra junto con una publicidad
 */
public class FDAjustes extends FDialogo {
    private static final String TAG = "FDAjustes";

    private String sLetra = "";

    private Spinner cbxLetra;
    private FrameLayout flPublicidad;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.d_ajustes, null);
        flPublicidad = (FrameLayout) v.findViewById(R.id.flPublicidad);

        // Publicidad
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception ex) {
            // An ad failure is only logged, so the dialog still opens without a banner.
            oSesion.getLibLog().mLog("FDAjustes", ex.getMessage());
        }

        builder.setView(v);

        // An empty value means the caller set no size; the configured body size, say 18, becomes
        // "18" so it can match the spinner's text entries.
        if (sLetra.equals("")) {
            sLetra = oConfiguracion.getiLetraD() + "";
        }

        cbxLetra = (Spinner) v.findViewById(R.id.cbxLetra);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.letra, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cbxLetra.setAdapter(adapter);

        // Entries are compared as text; if none matches, the spinner stays on its first item.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(sLetra)) {
                cbxLetra.setSelection(i);
            }
        }

        builder.setTitle(oLenguaje.getsAjustes());
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDAjustes.this);
            }
        });

        return builder.create();
    }

    /**
     * Obtener el tamaño de letra seleccionado
     */
    public int getiLetra() { return Integer.parseInt(cbxLetra.getSelectedItem().toString()); }

    /**
     * Establecer el tamaño de letra inicial
     * @param sLetra - Tamano seleccionado de letra
     */
    public void setsLetra(String sLetra) { this.sLetra = sLetra; }
}
