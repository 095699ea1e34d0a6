/*
 * Shows one content entry in a RecyclerView row, with its name, text, category icon and opinion
 * counters, and routes taps by the entry type. bindTitular stores the ObjContenido and sets every
 * view from it. onClick reads that stored object, puts it in the shared session as the current
 * content and opens either the editor or the detail screen. Text sizes come from the session
 * configuration when the holder is created.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Detalle;
import top.selvizo.misnotas.activity.EdicionContenido;
import top.selvizo.misnotas.objeto.ObjContenido;

public class HContenido extends HItem {
    private static final String TAG = "HContenido";

    private LinearLayout llOpinion;
    private ImageView imaImagen,imaFavorito,imaModificado, imaEstrellas,imaMegusta,imaVisto;
    private TextView lblEstrellas,lblMegusta,lblVisto;

    private ObjContenido oObjeto;

    public HContenido(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_contenido);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            llOpinion = this.itemView.findViewById(R.id.llOpinion);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblEstrellas = this.itemView.findViewById(R.id.lblEstrellas);
            lblMegusta=this.itemView.findViewById(R.id.lblMegusta);
            lblVisto=this.itemView.findViewById(R.id.lblVisto);

            lblNombre.setTextSize(this.oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(this.oSesion.getoConfiguracion().getiLetraD());
            lblEstrellas.setTextSize(this.oSesion.getoConfiguracion().getiLetraM());
            lblMegusta.setTextSize(this.oSesion.getoConfiguracion().getiLetraM());
            lblVisto.setTextSize(this.oSesion.getoConfiguracion().getiLetraM());

            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            imaFavorito = this.itemView.findViewById(R.id.imaFavorito);
            imaModificado = this.itemView.findViewById(R.id.imaModificado);
            imaEstrellas=this.itemView.findViewById(R.id.imaEstrella);
            imaMegusta=this.itemView.findViewById(R.id.imaMegusta);
            imaVisto=this.itemView.findViewById(R.id.imaVisto);

        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }

    public void onClick(View oView){
        if (oView == this.itemView){
            // A CREAR entry opens EdicionContenido and shows no advert. Every other type opens
            // Detalle and then shows an advert.
            switch (this.oObjeto.geteTipoObjeto()){
                case CREAR:
                    this.oSesion.setoContenido(this.oObjeto);
                    this.mIrActivity(EdicionContenido.class);
                    break;
                default:
                    this.oSesion.setoContenido(this.oObjeto);
                    this.mIrActivity(Detalle.class);
                    this.mMuestraPublicidad();
                    break;
            }
        }
    }

    public void bindTitular(ObjContenido oObjeto){
        try {
            this.oObjeto = oObjeto;
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(this.oObjeto.getsContenido());
            lblVisto.setText(""+oObjeto.getoOpinion().getiVisto());
            lblEstrellas.setText(""+oObjeto.getoOpinion().getiEstrellas());
            lblMegusta.setText(""+oObjeto.getoOpinion().getiMeGusta());

            // Each counter icon shows only for a value above zero, and its label copies the icon's
            // visibility. For example, 0 stars hides both star views, while 3 likes shows the like
            // icon with "3".
            imaFavorito.setVisibility((oObjeto.isFavorito())?View.VISIBLE:View.GONE);
            imaEstrellas.setVisibility((oObjeto.getoOpinion().getiEstrellas() > 0 )?View.VISIBLE:View.GONE);
            lblEstrellas.setVisibility(imaEstrellas.getVisibility());
            imaMegusta.setVisibility((oObjeto.getoOpinion().getiMeGusta() > 0 )?View.VISIBLE:View.GONE);
            lblMegusta.setVisibility(imaMegusta.getVisibility());
            imaVisto.setVisibility((oObjeto.getoOpinion().getiVisto() > 0 )?View.VISIBLE:View.GONE);
            lblVisto.setVisibility(imaVisto.getVisibility());

            // Value 1 picks the new badge, 2 the updated badge and 0 clears the image. Any other
            // value leaves whatever image this recycled row showed last.
            switch (oObjeto.getiModificado()){
                case 1: imaModificado.setImageResource(R.drawable.nuevo); break;
                case 2: imaModificado.setImageResource(R.drawable.actualizado);  break;
                case 0: imaModificado.setImageBitmap(null); break;
            }
            // The badge is visible for any value above zero, including values the switch above
            // does not handle.
            imaModificado.setVisibility((oObjeto.getiModificado() > 0 )?View.VISIBLE:View.GONE);

            // This switch must stay after the visibility lines above. For CREAR it hides the
            // favourite and modified icons they may have shown, and it puts the create drawable in
            // place of the category icon.
            switch (oObjeto.geteTipoObjeto()){
                case CREAR:
                    imaImagen.setImageResource(R.drawable.crear);
                    llOpinion.setVisibility(View.GONE);
                    imaFavorito.setVisibility(View.GONE);
                    imaModificado.setVisibility(View.GONE);
                    break;
                default:
                    llOpinion.setVisibility(View.VISIBLE);
                    // Entries other than CREAR need a category, since its icon resource fills the
                    // image.
                    imaImagen.setImageResource(oObjeto.getoCategoria().getIdResImagen());
                    break;
            }

        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }
}
