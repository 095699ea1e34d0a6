/*
 * Shows an ObjNovedad in an i_novedad row and passes its link to the model's mDescargar when the
 * download label is tapped. bindTitular keeps the item in oObjeto, which onClick reads, so a tap
 * always uses the item the recycled holder last bound.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjNovedad;

/**
 * Row holder for a news item; only the link label acts, opening its page.
 */
public class HNovedad extends HItem {
    private static final String TAG = "HNovedad";

    private ImageView imaImagen;
    private TextView lblDescargar;
    private ObjNovedad oObjeto;

    public HNovedad(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_novedad);
        this.addComponentes();
        // The holder listens on the whole row as well as on lblDescargar, but onClick acts only
        // for the label.
        this.itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblDescargar = this.itemView.findViewById(R.id.lblDescargar);
            // The label text is set once here from oLenguaje, not on each bind, because it is the
            // same on every row.
            lblDescargar.setText(oLenguaje.getsDescargar());
            lblDescargar.setOnClickListener(this);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraM);
        } catch (Exception e) { this.mMensaje(TAG, e.getMessage()); }
    }

    @Override
    public void onClick(View oView) {
        // Taps on the row itself do nothing.
        if (oView == lblDescargar) {
            // The link goes unchanged from the bound item to mDescargar.
            this.oSesion.getModelo().mDescargar(this.oObjeto.getsLink());
        }
    }

    public void bindTitular(ObjNovedad oObjeto) {
        try {
            this.oObjeto = oObjeto;
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getsDescripcion());
            // The image arrives as a Base64 string, like the applications'.
            imaImagen.setImageBitmap(this.oSesion.getModelo().mImagenBase64(oObjeto.getsImagen()));
        } catch (Exception e) { this.mMensaje(TAG, e.getMessage()); }
    }
}
