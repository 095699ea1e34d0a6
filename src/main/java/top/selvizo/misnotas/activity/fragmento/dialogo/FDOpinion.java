/*
 * Shows a rating form (two checkboxes, a star bar capped at 5 and a comment box) in an
 * AlertDialog, prefilled from the ObjOpinion given to setoObjeto before the dialog is built. Only
 * the positive button reaches mListenerBoton, inherited from FDialogo, which can then call
 * getoObjeto. getoObjeto builds a fresh ObjOpinion from the widgets' current state plus the
 * session user's id. The object passed to setoObjeto is only read, never updated.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjOpinion;

/**
 * Dálogo para enviar opinión
 */
public class FDOpinion extends FDialogo {
    /**
     * Set by the caller before onCreateDialog and read only there.
     */
    private ObjOpinion oObjeto;
    private FrameLayout flPublicidad;
    private CheckBox chkMeGusta;
    private CheckBox chkCorregir;
    private RatingBar barEstrella;
    private TextView txtComentarios;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View vista = inflater.inflate(R.layout.d_opinion, null);

        flPublicidad = vista.findViewById(R.id.flPublicidad);
        chkMeGusta = vista.findViewById(R.id.chkMeGusta);
        chkCorregir = vista.findViewById(R.id.chkCorregir);
        barEstrella = vista.findViewById(R.id.barEstrella);
        // Caps progress at 5, so a stored value of 7 is shown as 5, and getProgress returns a
        // value from 0 to 5.
        barEstrella.setMax(5);
        txtComentarios = vista.findViewById(R.id.txtComentarios);

        builder.setView(vista);

        // The ad has its own try, so an ad failure still shows the loaded values; a null oObjeto
        // leaves the fields unfilled. Errors are only logged.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(e.getMessage());
        }
        try {
            // Mostrar los valores
            chkMeGusta.setChecked(oObjeto.getiMeGusta() == 1);
            chkCorregir.setChecked(oObjeto.getiCorregir() == 1);
            txtComentarios.setText(oObjeto.getsComentarios());
            // Mostrar las estrellas
            barEstrella.setProgress(oObjeto.getiEstrellas());
        } catch (Exception e) {
            oSesion.getLibLog().mLog(e.getMessage());
        }

        builder.setTitle(oLenguaje.getsValorar());
        // Agregar botones de acción
        builder.setPositiveButton(oLenguaje.getsAceptar(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mListenerBoton.onDialogPositiveClick(FDOpinion.this);
            }
        });
        // A null listener makes Cancel just dismiss the dialog; mListenerBoton is not told.
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    public void setoObjeto(ObjOpinion oObjeto) {
        this.oObjeto = oObjeto;
    }

    /**
     * Builds a new object from the widgets on each call, so it needs onCreateDialog to have
     * assigned them. Checkboxes map back to 1 or 0, the same form the prefill reads, and the user
     * id comes from the session, not from oObjeto.
     */
    public ObjOpinion getoObjeto() {
        // Recuperar los valores de la dialágo
        ObjOpinion oResp = new ObjOpinion();
        oResp.setiIdUsu(oSesion.getoUsuario().getiId());
        oResp.setiMeGusta(chkMeGusta.isChecked() ? 1 : 0);
        oResp.setiCorregir(chkCorregir.isChecked() ? 1 : 0);
        oResp.setiEstrellas(barEstrella.getProgress());
        oResp.setsComentarios(txtComentarios.getText().toString());

        return oResp;
    }
}
