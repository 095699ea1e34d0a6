/*
 * Shows one row of the list being edited, with its number, name and category. It lets the user
 * reorder or delete entries of the session's current list in place. Reordering keeps a marked
 * index in the shared session (-1 means none), so a move can span two taps on different rows. Each
 * change ends with the session activity's mRefrescar.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjContenido;

public class HEdicion extends HItem {
    private static final String TAG = "HEdicion";
    private ObjContenido oObjeto;
    private ImageView imaEliminar;
    private TextView lblNumero;

    public HEdicion(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_edicion);
        this.addComponentes();
        this.lblNumero.setOnClickListener(this);
        this.imaEliminar.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            lblNumero = this.itemView.findViewById(R.id.lblNumero);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);

            lblNombre.setTextSize(this.oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(this.oSesion.getoConfiguracion().getiLetraD());

            imaEliminar = this.itemView.findViewById(R.id.imaEliminar);
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }

    @Override
    public void onClick(View oView){
        if (oView == this.lblNumero){
            // First tap marks the item, the next tap moves it to the tapped position
            if(this.oSesion.getiPosicion() == -1) {
                // Green marks the chosen row until the next refresh, when bindTitular turns each
                // number white again.
                this.oSesion.setiPosicion(getAdapterPosition());
                lblNumero.setTextColor(Color.GREEN);
            }else {
                // The element is removed before it is inserted at the tapped row's index. For
                // example, with A,B,C,D,E, marking row 1 and tapping row 3 gives A,C,D,B,E.
                // Tapping the marked row again leaves the order unchanged.
                ObjContenido oContenido = this.oSesion.getoLista().getLstContenidos().get(this.oSesion.getiPosicion());
                this.oSesion.getoLista().getLstContenidos().remove(this.oSesion.getiPosicion());
                this.oSesion.getoLista().getLstContenidos().add(getAdapterPosition(),oContenido);
                this.oSesion.setiPosicion(-1);
                this.oSesion.getoActivity().mRefrescar();
            }
        }else if (oView == this.imaEliminar){
            // Removes by the row's current adapter position, clears any mark (its index may be
            // gone) and redraws the list right away so numbers stay in order.
            this.oSesion.getoLista().getLstContenidos().remove(getAdapterPosition());
            this.oSesion.setiPosicion(-1);
            this.oSesion.getoActivity().mRefrescar();
        }
    }

    public void bindTitular(ObjContenido oObjeto){
        try {
            this.oObjeto = oObjeto;
            imaEliminar.setImageResource(R.drawable.eliminar);
            // Numbers are padded to two digits, e.g. position 4 shows "05".
            int iNumero = getAdapterPosition() + 1;
            lblNumero.setText((iNumero < 10)? "0" +iNumero: ""+ iNumero);
            lblNumero.setTextColor(Color.WHITE);
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getoCategoria().getsNombre());
        }catch (Exception e){ this.mMensaje(TAG,e.getMessage()); }
    }
}
