/*
 * Lists in a RecyclerView only the session applications whose category id equals JUEGO, each row
 * bound by an HAplicacion holder. The filtered copy and its count are built in mConfigurar, once
 * from the constructor and again on every mActualizar, and getItemCount returns that cached count.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HAplicacion;
import top.selvizo.misnotas.objeto.ObjAplicacion;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAAppJuego extends RecyclerView.Adapter<HAplicacion> {
    private ArrayList<ObjAplicacion> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CAPromoJuego";
    private static final int JUEGO = 61;

    public CAAppJuego() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            // Session order is kept; a null category on any entry throws, stopping the loop, and
            // after logging iSize keeps its earlier value, zero on first build.
            for (ObjAplicacion obj : oSesion.getLstAplicaciones()){
                if (obj.getoCategoria().getiId() == JUEGO){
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
        // Cached by mConfigurar; mActualizar changes it without notifying the RecyclerView.
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
