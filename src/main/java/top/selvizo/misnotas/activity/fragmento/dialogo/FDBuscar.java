/*
 * Builds the search dialog: a text box, audio and excluded checkboxes, and a spinner of past
 * searches that copies the chosen entry into the text box. The button listener is called on both
 * Search and Cancel with the dialog itself. It reads the query and the two checkbox states through
 * the getters.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Ventana de dialogo para buscar.
 */
public class FDBuscar extends FDialogo {
    private static final String TAG = "FDBuscar";

    /** Elementos de la vista. */
    private FrameLayout flPublicidad;
    private AutoCompleteTextView txtBuscar;
    private CheckBox chkAudio, chkExcluidos;
    private Spinner cbxHistorico;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.d_buscar, null);
        flPublicidad = linearLayout.findViewById(R.id.flPublicidad);
        cbxHistorico = linearLayout.findViewById(R.id.cbxHistorico);

        // A failing ad banner is logged and does not stop the dialog from being built.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        builder.setView(linearLayout);
        txtBuscar = linearLayout.findViewById(R.id.txtBuscar);
        chkAudio = linearLayout.findViewById(R.id.chkAudio);
        chkExcluidos = linearLayout.findViewById(R.id.chkExcluidos);

        // Must run after txtBuscar is found, because the spinner's listener writes into it.
        mCargarCombo();

        builder.setTitle(oLenguaje.getsBuscar());
        builder.setPositiveButton(oLenguaje.getsBuscar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDBuscar.this);
            }
        });
        // Cancel is reported to the listener too, not just closed.
        builder.setNegativeButton(oLenguaje.getsCancelar(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogNegativeClick(FDBuscar.this);
            }
        });

        return builder.create();
    }

    private void mCargarCombo(){
        // Any failure here is ignored silently, and the spinner is then left without an adapter
        // while the dialog still opens.
        try{
            ArrayList<String> lstBusquedas = oConfiguracion.mLstBusquedas();
            // Slot 0 holds the recent-search label and slot i holds stored search i-1, so two
            // stored searches give a three-entry array.
            String[] sBusquedas = new String[lstBusquedas.size() + 1];
            for (int i=0; i<sBusquedas.length; i++){
                // Concatenating with an empty string turns each stored entry into a String, giving
                // "null" for a null entry.
                sBusquedas[i] = (i == 0) ? oLenguaje.getsBusquedaReciente() : "" + lstBusquedas.get(i - 1);
            }

            ArrayAdapter<String> adapterCombo = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, sBusquedas);
            adapterCombo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxHistorico.setAdapter(adapterCombo);
            cbxHistorico.setOnItemSelectedListener(new EveCargarHistorico());

        }
        catch (Exception e){}
    }

    /**
     * Funcion para obtener del widget el texto a buscar.
     * @return Cadena de texto de la búsqueda.
     */
    public String getBuscar() {
        // Read live from the widget, so it reflects any text copied in from the history spinner.
        return txtBuscar.getText().toString();
    }

    /**
     * Funcion para verificar el estado de chkAudio
     * @return Verdadero o falso según si ha sido chequeado.
     */
    public boolean isAudio() {
        return chkAudio.isChecked();
    }

    /**
     * Funcion para verificar el estado del chkExcluidos
     * @return Verdadero o falso según si ha sido chequeado.
     */
    public boolean isExcluidos() {
        return chkExcluidos.isChecked();
    }

    /**
     * Position 0 is the label, so selecting it empties the text box instead of copying the label;
     * any other position copies that past search.
     */
    public class EveCargarHistorico implements AdapterView.OnItemSelectedListener { // Implementar eventos para el adapter

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

            if(cbxHistorico.getSelectedItemPosition() > 0) {
                txtBuscar.setText(cbxHistorico.getSelectedItem().toString());
            }
            else{
                txtBuscar.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

}
