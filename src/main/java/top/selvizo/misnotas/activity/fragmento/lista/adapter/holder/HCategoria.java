/*
 * Shows one category tile. When tapped, it opens the list detail screen with every stored content
 * of that category. bindTitular paints the icon and the name on a background built from the
 * category colour. onClick builds an ObjLista from the session's contents and stores it as the
 * session's current list, then goes to DetalleLista and shows an advert. setoLista runs before
 * mIrActivity, so the session already holds the new list when navigation starts.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.DetalleLista;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

public class HCategoria extends HItem {
    private static final String TAG = "HCategoria";
    private ObjCategoria oObjeto;
    private ImageView imaImagen;

    public HCategoria(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_categoria);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    protected void addComponentes() {
        try {
            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraM);
        } catch (Exception e) {
            this.mMensaje(TAG, e.getMessage());
        }
    }

    public void onClick(View oView) {
        if (oView == this.itemView) {
            try {
                // Builds a temporary list with every content of this category
                ObjLista oLista = new ObjLista(0, this.oObjeto.getsNombre(), this.oObjeto.getsNombre(), ETipoObjeto.NORMAL);
                oLista.setiIdPro(PROPIETARIO_CATEGORIA);
                oLista.setLstContenidos(new ArrayList<>());
                String sContenido = "";
                // Contents are matched by category id, and each matching id is joined to
                // sContenido with "," between them, e.g. ids 4, 9 and 12 give "4,9,12"; no match
                // leaves it empty.
                for(int i = 0 ; i < this.oSesion.getLstContenidos().size();i++){
                    if(this.oSesion.getLstContenidos().get(i).getoCategoria().getiId() == this.oObjeto.getiId()){
                        oLista.getLstContenidos().add(this.oSesion.getLstContenidos().get(i));
                        sContenido += ((sContenido.length() > 0) ? "," + this.oSesion.getLstContenidos().get(i).getiId() : "" + this.oSesion.getLstContenidos().get(i).getiId());
                    }
                }
                oLista.setsContenido(sContenido);
                this.oSesion.setoLista(oLista);
                this.mLog(TAG,oLista.toString());
            }catch (Exception e){ this.mLog(TAG,e.getMessage()); }
            // Navigation and the advert run outside the try, so they happen even when building the
            // list throws. The exception is only logged, and the session keeps the list it held
            // before.
            mIrActivity(DetalleLista.class);
            this.mMuestraPublicidad();
        }
    }

    public void bindTitular(ObjCategoria oObjeto) {
        try {
            this.oObjeto = oObjeto;
            // The same colour background is built twice, once for the icon and once for the name
            // label, and both calls pass imaImagen as the view.
            imaImagen.setBackground(this.oSesion.getModelo().mCrearFondo(imaImagen, this.oObjeto.getoColorFondo()));
            imaImagen.setImageResource(this.oObjeto.getIdResImagen());
            lblNombre.setText(this.oObjeto.getsNombre());
            lblNombre.setBackground(this.oSesion.getModelo().mCrearFondo(imaImagen, this.oObjeto.getoColorFondo()));
            // Every "?" in the language's content-count text becomes the category count, e.g. "?
            // notes" with 7 gives "7 notes". The label is hidden right after.
            lblDescripcion.setText(this.oLenguaje.getsContenidoLista().replace("?",""+this.oObjeto.getiCantidad()));
            lblDescripcion.setVisibility(View.GONE);
        } catch (Exception e) {
            this.mMensaje(TAG, e.getMessage());
        }
    }
}
