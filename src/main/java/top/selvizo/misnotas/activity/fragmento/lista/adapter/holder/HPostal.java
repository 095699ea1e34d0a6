package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Postal;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjPostal;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * Row holder for a postcard. The row with id 0 creates a new postcard; any other row opens the
 * stored one.
 */
public class HPostal extends HItem {
    private static final String TAG = "HPostal";

    private ImageView imaImagen;
    private ObjPostal oObjeto;

    public HPostal(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_postal);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraM);
        } catch (Exception e) { this.mMensaje(TAG, e.getMessage()); }
    }

    @Override
    public void onClick(View oView) {
        if (oView == this.itemView) {
            // The id-0 row builds a postcard in memory. It gets no id and is not stored here.
            if (this.oObjeto.getiId() == 0) {
                // A default postcard like FDCompartir's, for the first note of the session; the
                // sentence row is shown so another note can be chosen in the settings.
                ObjContenido oContenido = (this.oSesion.getLstContenidos().size() > 0)
                        ? this.oSesion.getLstContenidos().get(0)
                        : new ObjContenido(0, "", "", ETipoObjeto.NORMAL);
                ObjPostal oPostal = new ObjPostal();
                // The postcard uses the description font size from the user's settings.
                oPostal.setiLetra(this.oSesion.getoConfiguracion().getiLetraD());
                oPostal.setVerOracion(true);
                oPostal.setoOracion(oContenido);
                oPostal.setiColor(Color.GRAY);
                // Background, picture and both names all come from the note's category, so they
                // match each other.
                oPostal.setoColorFondo(oContenido.getoCategoria().getoColorFondo());
                oPostal.setiImagen(oContenido.getoCategoria().getIdResImagen());
                // The colour name matches Color.GRAY above.
                oPostal.setsColor("Gris");
                oPostal.setsFondo(oContenido.getoCategoria().getsNombre());
                oPostal.setsImagen(oContenido.getoCategoria().getsNombre());
                // The session must hold the postcard before Postal starts, because it reads it
                // from there.
                this.oSesion.setoPostal(oPostal);
            } else {
                this.oSesion.setoPostal(this.oObjeto);
            }
            this.mIrActivity(Postal.class);
        }
    }

    public void bindTitular(ObjPostal oObjeto) {
        try {
            this.oObjeto = oObjeto;
            if (oObjeto.getiId() == 0) {
                lblNombre.setText(oObjeto.getsNombre());
                lblDescripcion.setText(oObjeto.getsDescripcion());
                // The background is cleared because a recycled holder may still carry a stored
                // postcard's background.
                imaImagen.setBackground(null);
            } else {
                // A stored postcard shows its note and the note's category over its background.
                lblNombre.setText(oObjeto.getoOracion().getsNombre());
                lblDescripcion.setText(oObjeto.getoOracion().getoCategoria().getsNombre());
                // A stored postcard is drawn with its own saved colours, not those of the note's
                // current category.
                imaImagen.setBackground(this.oSesion.getModelo().mCrearFondo(imaImagen, oObjeto.getoColorFondo()));
            }
            // Set last: a stored drawable id from another build may no longer exist.
            imaImagen.setImageResource(oObjeto.getiImagen());
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }
}
