/*
 * Binds the session's category list to HCategoria rows in a RecyclerView, taking the list and its
 * size from ObjSesion at construction and again on mActualizar.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HCategoria;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CACategoria extends RecyclerView.Adapter<HCategoria> {
    private ArrayList<ObjCategoria> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CACategoria";

    public CACategoria() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // Holds whatever getLstCategoria returns, with no filtering; if it is null, size()
            // throws, the error is logged and iSize keeps its earlier value, so zero rows show on
            // first build.
            lstObjetos = oSesion.getLstCategoria();
            iSize = lstObjetos.size();
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HCategoria onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HCategoria(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HCategoria holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed when mConfigurar runs, so items added to the session list later stay
        // hidden until mActualizar.
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
