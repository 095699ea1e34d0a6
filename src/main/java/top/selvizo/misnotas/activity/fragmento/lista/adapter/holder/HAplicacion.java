/*
 * Shows one downloadable app in a RecyclerView row. The constructor inflates the row through
 * HItem, finds its views and registers itself as click listener. bindTitular fills the views from
 * an ObjAplicacion, and onClick passes that object's link to the session model's mDescargar. Only
 * the download label acts; taps on the row itself are ignored.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjAplicacion;

public class HAplicacion extends HItem {
    private static final String TAG = "HPromocion";

    private ImageView imaImagen;
    private TextView lblDescargar;
    private ObjAplicacion oObjeto;

    public HAplicacion(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater,oViewGroup,R.layout.i_promocion);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblDescargar = this.itemView.findViewById(R.id.lblDescargar);
            lblDescargar.setOnClickListener(this);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraM);
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }

    @Override
    public void onClick(View oView){
        if (oView == lblDescargar){
            // Uses the object stored by the most recent bindTitular call.
            this.oSesion.getModelo().mDescargar(this.oObjeto.getsLink());
        }
    }

    public void bindTitular(ObjAplicacion oObjeto) {
        try {
            this.oObjeto = oObjeto;
            // mImagenBase64 decodes the image string into a bitmap. Any exception here is reported
            // through mMensaje and leaves the name and description unset.
            imaImagen.setImageBitmap(this.oSesion.getModelo().mImagenBase64(oObjeto.getsImagen()));
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getsDescripcion());
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }
}
