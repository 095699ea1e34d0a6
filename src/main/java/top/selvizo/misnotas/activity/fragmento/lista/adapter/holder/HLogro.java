package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjLogro;

/**
 * Row holder for a pending achievement: name, description, level, the points it gives and the
 * objective to reach.
 */
public class HLogro extends HItem {
    private static final String TAG = "HLogro";

    private TextView lblPuntos, lblObjetivo;

    public HLogro(LayoutInflater oLayoutInflater, ViewGroup oViewGroup) {
        super(oLayoutInflater, oViewGroup, R.layout.i_logro);
        // No click listener is set, so achievement rows only display data.
        this.addComponentes();
    }

    /**
     * A failed lookup is only logged. The next mAgregar then fails in its own catch and the row
     * stays as inflated.
     */
    private void addComponentes() {
        try {
            lblNombre = this.itemView.findViewById(R.id.lblNombre);
            lblDescripcion = this.itemView.findViewById(R.id.lblDescripcion);
            lblPuntos = this.itemView.findViewById(R.id.lblPuntos);
            lblObjetivo = this.itemView.findViewById(R.id.lblObjetivo);
            lblNombre.setTextSize(iLetraT);
            lblDescripcion.setTextSize(iLetraD);
            lblPuntos.setTextSize(iLetraM);
            lblObjetivo.setTextSize(iLetraM);
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }

    /**
     * Unlike the clickable holders, this one keeps no reference to the achievement, because
     * nothing reads it after binding.
     */
    public void mAgregar(ObjLogro oObjeto) {
        try {
            lblNombre.setText(oObjeto.getsNombre());
            lblDescripcion.setText(oObjeto.getsDescripcion());
            // The points are shown next to the star icon, e.g. "+50".
            lblPuntos.setText("+" + oObjeto.getiPuntos());
            // Level and objective, e.g. "Nivel 2: 10".
            lblObjetivo.setText(oLenguaje.getsNivel() + " " + oObjeto.getiNivel() + ": " + oObjeto.getiObjetivo());
        } catch (Exception e) { this.mLog(TAG, e.getMessage()); }
    }
}
