/*
 * Shows a dialog with two rows for sharing the session's current content. One row shares its name
 * and body as plain text. The other builds a postcard from the content's category and opens the
 * Postal screen. Each row runs its own action and closes the dialog; Cancel is the only dialog
 * button.
 */
package top.selvizo.misnotas.activity.fragmento.dialogo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Postal;
import top.selvizo.misnotas.activity.configuracion.ECompatir;
import top.selvizo.misnotas.activity.fragmento.FDialogo;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjPostal;

/**
 * Clase que representa una ventana de diálogo que permite compartir una oración como texto o imagen.
 */
public class FDCompartir extends FDialogo implements View.OnClickListener {
    private static final String TAG = "FDCompartir";

    /** Elementos de la vista. */
    private FrameLayout flPublicidad;
    private TableRow trTexto, trImagen;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.d_compartir, null);
        flPublicidad = linearLayout.findViewById(R.id.flPublicidad);

        // A failing ad banner is logged and does not stop the dialog from being built.
        try {
            flPublicidad.addView(oSesion.getoAnuncio().mPublicidad(ObjLenguaje.PUB_BANNER_ADMOB));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }

        trTexto = linearLayout.findViewById(R.id.trTexto);
        trImagen = linearLayout.findViewById(R.id.trImagen);

        trTexto.setOnClickListener(this);
        trImagen.setOnClickListener(this);

        builder.setView(linearLayout);
        builder.setTitle(oLenguaje.getsCompartir());
        builder.setNegativeButton(R.string.cancelar, null);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by reference, comparing the clicked view with the stored fields.
        if(v == trTexto){
            // Name and body are joined with a newline, so name "A" and body "B" give "A\nB".
            String sContenido = oSesion.getoContenido().getsNombre() + "\n" +
                                oSesion.getoContenido().getsContenido();
            /** Se comparte como texto plano. */
            oSesion.getModelo().mCompartirContenido(sContenido, ECompatir.TEXTO);
            // After closing, the share counter is raised by one, and the new count is passed with
            // the fixed id 6 to mValidarLogro, so the check sees a count that includes this share.
            dismiss();
            /** Para estadisticas. */
            oSesion.getoContador().setiCompartidos(oSesion.getoContador().getiCompartidos() + 1);
            /** Para logros.*/
            oSesion.getoActivity().mValidarLogro(6, oSesion.getoContador().getiCompartidos());
        }
        else if(v == trImagen){
            // The postcard starts from defaults: size from configuration, grey text, sentence
            // hidden, and background and image taken from the content's category, whose name is
            // stored as both the background and the image name.
            ObjPostal oPostal = new ObjPostal();
            oPostal.setiLetra(oSesion.getoConfiguracion().getiLetraD());
            oPostal.setVerOracion(false);
            oPostal.setoOracion(oSesion.getoContenido());
            oPostal.setiColor(Color.GRAY);
            oPostal.setoColorFondo(oSesion.getoContenido().getoCategoria().getoColorFondo());
            oPostal.setiImagen(oSesion.getoContenido().getoCategoria().getIdResImagen());
            oPostal.setsColor("Gris");
            oPostal.setsFondo(oSesion.getoContenido().getoCategoria().getsNombre());
            oPostal.setsImagen(oSesion.getoContenido().getoCategoria().getsNombre());

            /** Se juntan los elementos de la vista para empezar a trabajar sobre la oración elegida. */
            oSesion.setoPostal(oPostal);
            /** Pasa a la activity Postal.*/
            oSesion.getModelo().mIrActivity(Postal.class);
            // The postcard is placed in the session before navigating, so the Postal activity can
            // take it from there; dismiss follows the navigation call.
            dismiss();
        }
    }
}
