/*
 * Shows one numbered content row, and can preview that content in a panel outside the row. The
 * constructor receives the panel (flContenido, which may be null), finds its title, category, text
 * and cover views, and hides it. bindTitular fills the row from an ObjContenido and numbers it by
 * adapter position. onClick looks the content up again by id in the session. An icon tap then
 * fills and shows the panel; any other tap opens Detalle. An advert follows either way.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Detalle;
import top.selvizo.misnotas.objeto.ObjContenido;

public class HContenidoLista extends HItem {
    private static final String TAG = "HContenidoLista";
    private ObjContenido oObjeto;
    private LinearLayout llOpinion;
    private ImageView imaObjeto, imaFavorito,imaEstrellas,imaMegusta, imaPortada;
    private TextView lblNumero, lblEstrellas, lblMegusta;
    private TextView  txtTitulo, txtCategoria, txtContenido;
    private FrameLayout flContenido;
    public HContenidoLista(LayoutInflater oLayoutInflater, ViewGroup oViewGroup, FrameLayout flContenido) {
        super(oLayoutInflater, oViewGroup, R.layout.i_contenido_lista);
        // flContenido must be set before addComponentes, because that method reads it to find the
        // panel views.
        this.flContenido = flContenido;
        this.addComponentes();
        this.itemView.setOnClickListener(this);
        // The row and its icon both call this onClick, which tells them apart by the view it
        // receives.
        imaObjeto.setOnClickListener(this);
    }

    protected void addComponentes() {
        try {
            llOpinion = this.itemView.findViewById(R.id.llOpinion);
            lblNumero = this.itemView.findViewById(R.id.lblNumero);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblEstrellas = this.itemView.findViewById(R.id.lblEstrellas);
            lblMegusta=this.itemView.findViewById(R.id.lblMegusta);

            lblNombre.setTextSize(this.oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(this.oSesion.getoConfiguracion().getiLetraD());
            lblEstrellas.setTextSize(this.oSesion.getoConfiguracion().getiLetraM());
            lblMegusta.setTextSize(this.oSesion.getoConfiguracion().getiLetraM());

            imaObjeto = this.itemView.findViewById(R.id.imaObjeto);
            imaFavorito = this.itemView.findViewById(R.id.imaFavorito);
            imaEstrellas=this.itemView.findViewById(R.id.imaEstrella);
            imaMegusta=this.itemView.findViewById(R.id.imaMegusta);

            if(this.flContenido != null){
                imaPortada = this.flContenido.findViewById(R.id.imaPortada);
                txtTitulo = this.flContenido.findViewById(R.id.txtTitulo);
                txtCategoria = this.flContenido.findViewById(R.id.txtCategoria);
                txtContenido = this.flContenido.findViewById(R.id.txtContenido);

                txtTitulo.setTextSize(this.oSesion.getoConfiguracion().getiLetraE());
                txtCategoria.setTextSize(this.oSesion.getoConfiguracion().getiLetraC());
                txtContenido.setTextSize(this.oSesion.getoConfiguracion().getiLetraD());
                // INVISIBLE hides the panel but, unlike GONE, keeps its space in the layout.
                flContenido.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }

    @Override
    public void onClick(View oView){
        // This runs for every tap, before the branch. The session content comes from the session's
        // own lookup by id, not from the bound object.
        this.oSesion.setoContenido(this.oSesion.getoOracion(this.oObjeto.getiId()));
        if(oView == imaObjeto){
            mMostrarContenido();
        }else{
            this.mIrActivity(Detalle.class);
        }
        this.mMuestraPublicidad();
    }

    private void mMostrarContenido(){
        try {
            // Without a panel, an icon tap falls back to the same detail screen as a row tap.
            if(this.flContenido != null){
                this.flContenido.setVisibility(View.VISIBLE);
                this.txtTitulo.setText(this.oObjeto.getsNombre());
                this.txtCategoria.setText(this.oObjeto.getoCategoria().getsNombre());
                this.txtContenido.setText(this.oObjeto.getsContenido());
                this.imaPortada.setBackgroundDrawable(this.oSesion.getModelo().mCrearFondo(imaPortada, this.oObjeto.getoCategoria().getoColorFondo()));
                this.imaPortada.setImageResource(this.oObjeto.getoCategoria().getIdResImagen());
            }else{
                this.mIrActivity(Detalle.class);
            }
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }


    public void bindTitular(ObjContenido oObjeto){
        try {
            this.oObjeto = oObjeto;
            // Adapter positions start at 0, so position 0 shows "01", 8 shows "09" and 9 shows
            // "10". Positions from 99 up show three digits.
            int iPosicion = getAdapterPosition() + 1;
            lblNumero.setText((iPosicion < 10 )? "0"+iPosicion : ""+iPosicion);
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(this.oObjeto.getsContenido());
            lblEstrellas.setText(""+oObjeto.getoOpinion().getiEstrellas());
            lblMegusta.setText(""+oObjeto.getoOpinion().getiMeGusta());

            imaEstrellas.setVisibility((oObjeto.getoOpinion().getiEstrellas() > 0)?View.VISIBLE:View.GONE);
            lblEstrellas.setVisibility(imaEstrellas.getVisibility());
            imaMegusta.setVisibility((oObjeto.getoOpinion().getiMeGusta() > 0)?View.VISIBLE:View.GONE);
            lblMegusta.setVisibility(imaMegusta.getVisibility());
            // The favourite icon here depends on the opinion's iFavorito counter being above zero.
            imaFavorito.setVisibility((oObjeto.getoOpinion().getiFavorito() > 0 )?View.VISIBLE:View.GONE);

            // This switch must follow the visibility lines. For CREAR it hides the opinion block
            // and the favourite icon even if the counters above showed them.
            switch (oObjeto.geteTipoObjeto()){
                case CREAR:
                    imaObjeto.setImageResource(R.drawable.crear);
                    llOpinion.setVisibility(View.GONE);
                    imaFavorito.setVisibility(View.GONE);
                    break;
                default:
                    llOpinion.setVisibility(View.VISIBLE);
                    imaObjeto.setImageResource(oObjeto.getoCategoria().getIdResImagen());
                    break;
            }

        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }
}
