/*
 * Shows an ObjTienda as a store row with name, description, price and picture, and asks for
 * confirmation when the row is tapped. bindTitular keeps the product in oObjeto. onClick stores it
 * in the session with setoTienda before showing FDConfirmar, so the chosen product is in place
 * before any answer arrives.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjTienda;

/**
 * Row holder for a store product; a tap asks to confirm the download, and Tienda reacts to the
 * dialog tagged with the download text.
 */
public class HTienda extends HItem {
    private static final String TAG = "HTienda";

    private ImageView imaImagen;
    private TextView lblPrecio, lblCosto;
    private ObjTienda oObjeto;

    public HTienda(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_tienda);
        this.addComponentes();
        this.itemView.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            imaImagen = this.itemView.findViewById(R.id.imaObjeto);
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblPrecio = this.itemView.findViewById(R.id.lblPrecio);
            lblCosto = this.itemView.findViewById(R.id.lblCosto);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraM);
            lblPrecio.setTextSize(iLetraT);
            lblCosto.setTextSize(iLetraM);
            // The price before the discount is shown struck through.
            lblCosto.setPaintFlags(lblCosto.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }

    @Override
    public void onClick(View oView) {
        if (oView == this.itemView) {
            this.oSesion.setoTienda(this.oObjeto);
            FDConfirmar dDescargar = new FDConfirmar();
            dDescargar.setsTitulo(oLenguaje.getsDescargar());
            dDescargar.setsMensaje(oLenguaje.getsPreguntaDescargar());
            // The dialog's fragment tag is the same localised download text used as its title, so
            // code that finds the dialog by tag must use oLenguaje.getsDescargar() too.
            dDescargar.show(this.oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
        }
    }

    public void bindTitular(ObjTienda oObjeto) {
        try {
            this.oObjeto = oObjeto;
            // Name and description come from the wrapped product, not from the store entry itself.
            lblNombre.setText(oObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());

            // Type 5 turns the price into a gain. For every other type, the struck-through old
            // price shows only when getiDescuento() is positive.
            if (oObjeto.getiIdTTP() == 5) {
                // Coin products give their cost to the user instead of charging it.
                lblPrecio.setText("+" + oObjeto.getiCosto() + " " + oLenguaje.getsMonedas());
                lblCosto.setVisibility(View.GONE);
            } else {
                // For example, with getiCosto() 100 and a positive discount, lblPrecio shows the
                // discounted cost with the coin word and lblCosto shows a struck-through 100.
                lblPrecio.setText(oObjeto.getiCostoConDescuento() + " " + oLenguaje.getsMonedas());
                lblCosto.setText("" + oObjeto.getiCosto());
                lblCosto.setVisibility((oObjeto.getiDescuento() > 0) ? View.VISIBLE : View.GONE);
            }

            switch (oObjeto.getiIdTTP()) {
                case 1: //Fondos
                case 2: //Imagenes
                    // The product is a category, so it shows the category's picture and colours.
                    ObjCategoria oCategoria = new ObjCategoria(oObjeto.getoProducto().getiId(), oObjeto.getoProducto().getsNombre());
                    imaImagen.setBackground(this.oSesion.getModelo().mCrearFondo(imaImagen, oCategoria.getoColorFondo()));
                    imaImagen.setImageResource(oCategoria.getIdResImagen());
                    break;
                case 5: //Monedas
                    // Every branch that is not a category clears the background with null, because
                    // a recycled row that showed a category would otherwise keep its coloured
                    // fill.
                    imaImagen.setBackground(null);
                    imaImagen.setImageResource(R.drawable.moneda);
                    break;
                default:
                    imaImagen.setBackground(null);
                    // Any type other than 1, 2 and 5 gets the generic download picture.
                    imaImagen.setImageResource(R.drawable.descargar);
                    break;
            }
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }
}
