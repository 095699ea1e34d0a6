/*
 * Shows one ObjPerfilLimite as a name and value pair in an i_perfil_limite row. mAgregar fills the
 * two labels that addComponentes finds once, both sized with iLetraT.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjPerfilLimite;

/**
 * Row holder for a profile limit: its label and its value.
 */
public class HPerfilLimite extends HItem {
    private static final String TAG = "HPerfilLimite";

    private TextView lblValor;

    public HPerfilLimite(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_perfil_limite);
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

    public void mAgregar(ObjPerfilLimite oObjeto) {
        try {
            lblNombre.setText(oObjeto.getsNombre());
            // The int is concatenated to a string so setText shows the number instead of reading
            // it as a resource id; e.g. 20 becomes "20".
            lblValor.setText("" + oObjeto.getiValor());
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }
}
