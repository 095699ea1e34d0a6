/*
 * Asks for a list name and description in an AlertDialog and forwards both button clicks to
 * mListenerBoton, inherited from FDialogo, passing the dialog itself. The caller sets the starting
 * values with setNombre and setDescripcion before the dialog is built. onCreateDialog copies them
 * into two text boxes, and the listener later reads the edited text back with getNombre and
 * getDescripcion. An advert banner is added when it can be obtained.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Dálogo para guardar una Lista
 */
public class FDGuardarLista extends FDialogo {
    private static final String TAG = "FDGuardarLista";

    private FrameLayout flPublicidad;
    private AutoCompleteTextView txtNombre;
    private AutoCompleteTextView txtDescripcion;
    /**
     * Starting values only: edits in the boxes are not written back here, because the getters read
     * the boxes directly.
     */
    private String sNombre;
    private String sDescripcion;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // usar Builder class para estar cómodo al construir el diálogo
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Obtener el diseño inflador y el diseño
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null root is passed because the AlertDialog supplies the parent once setView is
        // called.
        View vista = inflater.inflate(R.layout.d_guardar, null);

        flPublicidad = vista.findViewById(R.id.publicidadGuardar);
        // Any exception while getting or adding the banner is logged under TAG, and the dialog is
        // still built, without the banner.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        builder.setView(vista);

        txtNombre = vista.findViewById(R.id.txtGuardarNombre);
        txtDescripcion = vista.findViewById(R.id.txtDescripcion);
        // Cargar los datos en las cajas de Texto
        txtNombre.setText(sNombre == null ? "" : sNombre);
        txtDescripcion.setText(sDescripcion == null ? "" : sDescripcion);

        builder.setTitle(oLenguaje.getsGuardar());
        // Agregar botones de acción
        builder.setPositiveButton(oLenguaje.getsGuardar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Passes this fragment so the listener can call getNombre and getDescripcion while
                // the views still hold the typed text.
                mListenerBoton.onDialogPositiveClick(FDGuardarLista.this);
            }
        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogNegativeClick(FDGuardarLista.this);
            }
        });

        return builder.create();
    }

    /** Establecer el nombre de la lista */
    public void setNombre(String sNombre) {
        // Only shows in the dialog if called before onCreateDialog, which reads the field once.
        this.sNombre = sNombre;
    }

    /** Establecer la descripción de la lista */
    public void setDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public String getNombre() {
        // Valid only after onCreateDialog has assigned txtNombre; before that the field is null.
        return txtNombre.getText().toString();
    }

    public String getDescripcion() {
        return txtDescripcion.getText().toString();
    }
}
