package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjPerfilContador;

/**
 * Row holder for a profile counter: its label and its value.
 */
public class HPerfilContador extends HItem {
    private static final String TAG = "HPerfilContador";

    private TextView lblValor;

    /**
     * No click listener is set, so counter rows only display data.
     */
    public HPerfilContador(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_perfil_contador);
        this.addComponentes();
    }

    private void addComponentes() {
        try {
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblValor = this.itemView.findViewById(R.id.lblValor);
            lblNombre.setTextSize(iLetraT);
            lblValor.setTextSize(iLetraT);
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }

    /**
     * Both texts are rebuilt on every bind, so a recycled row never keeps the level of an earlier
     * counter.
     */
    public void mAgregar(ObjPerfilContador oObjeto) {
        try {
            // Only the level row carries a level; it is shown after its label, e.g. "Nivel 2".
            lblNombre.setText(oObjeto.getsNombre() + ((oObjeto.getiNivel() > 0) ? " " + oObjeto.getiNivel() : ""));
            // sValor is already text, unlike HPerfilLimite, which builds it from a number.
            lblValor.setText(oObjeto.getsValor());
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }
}
