/*
 * Binds an ObjLista into an i_lista row and turns a tap on the row into opening DetalleLista. The
 * constructor inflates the layout through HItem, finds the views once in addComponentes and
 * registers the holder as the row's click listener. bindTitular stores the bound list in oObjeto,
 * which onClick reads, so it must have run before a tap. Both paths in onClick put a list into the
 * session with setoLista before starting DetalleLista.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.DetalleLista;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * Row holder for a list, showing its opinion counters and a mark for new or updated lists. The
 * CREAR row opens an empty list of the user; any other row opens the list with its contents.
 */
public class HLista extends HItem {
    /**
     * Tag passed with every caught error to mMensaje or mLog.
     */
    private static final String TAG = "HLista";

    /**
     * The views are looked up once and reused for every list the recycled holder shows.
     */
    private LinearLayout llOpinion;
    private ImageView imaImagen, imaFavorito, imaModificado, imaEstrellas, imaMegusta, imaVisto;
    private TextView lblEstrellas, lblMegusta, lblVisto;

    /**
     * The list from the last bindTitular call; onClick acts on this object, not on what the views
     * display.
     */
    private ObjLista oObjeto;

    public HLista(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_lista);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    /**
     * Applies the text sizes from HItem: iLetraT to the name, iLetraD to the description and
     * iLetraM to the three counters. A failure is reported through mMensaje rather than thrown.
     */
    private void addComponentes() {
        try {
            llOpinion = this.itemView.findViewById(R.id.llOpinion);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblEstrellas = this.itemView.findViewById(R.id.lblEstrellas);
            lblMegusta = this.itemView.findViewById(R.id.lblMegusta);
            lblVisto = this.itemView.findViewById(R.id.lblVisto);

            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraD);
            lblEstrellas.setTextSize(iLetraM);
            lblMegusta.setTextSize(iLetraM);
            lblVisto.setTextSize(iLetraM);

            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            imaFavorito = this.itemView.findViewById(R.id.imaFavorito);
            imaModificado = this.itemView.findViewById(R.id.imaModificado);
            imaEstrellas = this.itemView.findViewById(R.id.imaEstrella);
            imaMegusta = this.itemView.findViewById(R.id.imaMegusta);
            imaVisto = this.itemView.findViewById(R.id.imaVisto);
        } catch (Exception e) { this.mMensaje(TAG, e.getMessage()); }
    }

    @Override
    public void onClick(View oView) {
        if (oView == this.itemView) {
            // Only the row's type chooses the path: CREAR builds a new list, and every other type
            // opens the bound one.
            switch (this.oObjeto.geteTipoObjeto()) {
                case CREAR:
                    // A new empty list owned by the user; DetalleLista adds the contents and saves
                    // it.
                    ObjLista oLista = new ObjLista(0, "", "", ETipoObjeto.NORMAL);
                    // The owner code PROPIETARIO_USUARIO is the same one bindTitular maps to the
                    // item_usuario picture.
                    oLista.setiIdUsu(this.oSesion.getoUsuario().getiId());
                    oLista.setiIdPro(PROPIETARIO_USUARIO);
                    oLista.setLstContenidos(new ArrayList<>());
                    this.oSesion.setoLista(oLista);
                    this.mIrActivity(DetalleLista.class);
                    break;
                default:
                    try {
                        // The session receives this same object, so the contents set below are
                        // also seen through the session's list.
                        this.oSesion.setoLista(this.oObjeto);
                        // The contents are read from the ids kept in the list ("3,7,12"); a list
                        // without ids gets an empty content list.
                        this.oObjeto.setLstContenidos(new ArrayList<>());
                        // trim stops a blank id string, such as "  ", from reaching the query; the
                        // list then keeps the empty contents set above.
                        if (this.oObjeto.getsContenido().trim().length() > 0) {
                            this.oObjeto.setLstContenidos(ModLista.getInstance().mConsultarListasOraciones(this.oObjeto.getsContenido()));
                        }
                        // Each opened list adds one to the session's view count and passes the new
                        // total with 2 to mValidarLogro; e.g. 9 views become 10 and
                        // mValidarLogro(2, 10) runs.
                        this.oSesion.getoContador().setiVistos(this.oSesion.getoContador().getiVistos() + 1);
                        this.oSesion.getoActivity().mValidarLogro(2, this.oSesion.getoContador().getiVistos());
                        this.mLog(TAG, this.oObjeto.toString());
                    } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
                    // These two calls sit after the catch, so DetalleLista opens even when loading
                    // the contents failed.
                    this.mIrActivity(DetalleLista.class);
                    this.mMuestraPublicidad();
                    break;
            }
        }
    }

    /**
     * Fills the row and keeps oObjeto for onClick. Because holders are recycled, both branches set
     * the picture and the visibility of llOpinion, imaFavorito and imaModificado, so no row keeps
     * those from a previous list.
     */
    public void bindTitular(ObjLista oObjeto) {
        try {
            this.oObjeto = oObjeto;
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getsDescripcion());

            switch (oObjeto.geteTipoObjeto()) {
                case CREAR:
                    imaImagen.setImageResource(R.drawable.crear);
                    llOpinion.setVisibility(View.GONE);
                    imaFavorito.setVisibility(View.GONE);
                    imaModificado.setVisibility(View.GONE);
                    break;
                default:
                    // The picture follows the owner, like ObjContenido.getiResImagen.
                    switch (oObjeto.getiIdPro()) {
                        case PROPIETARIO_USUARIO: imaImagen.setImageResource(R.drawable.item_usuario); break;
                        case PROPIETARIO_GRUPO: imaImagen.setImageResource(R.drawable.item_grupo); break;
                        default: imaImagen.setImageResource(R.drawable.fuego); break;
                    }
                    llOpinion.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the count into text; an int passed
                    // to setText would be read as a string resource id.
                    lblVisto.setText("" + oObjeto.getoOpinion().getiVisto());
                    lblEstrellas.setText("" + oObjeto.getoOpinion().getiEstrellas());
                    lblMegusta.setText("" + oObjeto.getoOpinion().getiMeGusta());

                    // Each counter shows only when it is above zero, and its label follows the
                    // icon.
                    imaFavorito.setVisibility((oObjeto.getoOpinion().getiFavorito() == 1) ? View.VISIBLE : View.GONE);
                    imaEstrellas.setVisibility((oObjeto.getoOpinion().getiEstrellas() > 0) ? View.VISIBLE : View.GONE);
                    lblEstrellas.setVisibility(imaEstrellas.getVisibility());
                    imaMegusta.setVisibility((oObjeto.getoOpinion().getiMeGusta() > 0) ? View.VISIBLE : View.GONE);
                    lblMegusta.setVisibility(imaMegusta.getVisibility());
                    imaVisto.setVisibility((oObjeto.getoOpinion().getiVisto() > 0) ? View.VISIBLE : View.GONE);
                    lblVisto.setVisibility(imaVisto.getVisibility());

                    // 1 means new and 2 means updated.
                    switch (oObjeto.getiModificado()) {
                        case 1: imaModificado.setImageResource(R.drawable.nuevo); break;
                        case 2: imaModificado.setImageResource(R.drawable.actualizado); break;
                    }
                    // Any other value, such as 0, matches no case in the switch and hides the
                    // mark, so an image left from an earlier bind never shows.
                    imaModificado.setVisibility((oObjeto.getiModificado() == 1 || oObjeto.getiModificado() == 2) ? View.VISIBLE : View.GONE);
                    break;
            }
        } catch (Exception e) { this.mMensaje(TAG, e.getMessage()); }
    }
}
