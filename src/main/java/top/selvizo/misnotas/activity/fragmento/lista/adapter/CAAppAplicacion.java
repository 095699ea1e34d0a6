/*
 * Shows in a RecyclerView only the session's applications whose category id equals APLICACION, one
 * HAplicacion holder per row. mConfigurar builds a private filtered copy at construction and again
 * on each mActualizar, and getItemCount reports the count cached there rather than the live list
 * size.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HAplicacion;
import top.selvizo.misnotas.objeto.ObjAplicacion;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAAppAplicacion extends RecyclerView.Adapter<HAplicacion> {
    private ArrayList<ObjAplicacion> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CAPromoAplicacion";
    private static final int APLICACION = 60;

    public CAAppAplicacion() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            // Session order is kept; an entry with a null category throws, which ends the loop and
            // is logged, leaving iSize at its earlier value (zero on first build).
            for (ObjAplicacion obj : oSesion.getLstAplicaciones()){
                if (obj.getoCategoria().getiId() == APLICACION){
                    lstObjetos.add(obj);
                }
            }
            iSize = lstObjetos.size();
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HAplicacion onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HAplicacion(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HAplicacion holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Cached count; mActualizar refreshes it but posts no change notification to the
        // RecyclerView.
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
