/*
 * Binds the contents of the session's current list to HEdicion rows in a RecyclerView, reading
 * ObjSesion through getInstance at each use instead of keeping a field. Unlike CAContenidoLista it
 * decrypts nothing itself, so rows show the text as the objects currently hold it.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HEdicion;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAEdicion extends RecyclerView.Adapter<HEdicion> {
    private ArrayList<ObjContenido> lstObjetos;
    private int iSize;
    private static final String TAG = "CAEdicion";

    public CAEdicion () {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // If getoLista returns null, this call throws, the error is logged and iSize stays
            // zero on first build, so the RecyclerView shows no rows.
            lstObjetos = ObjSesion.getInstance().getoLista().getLstContenidos();
            iSize = lstObjetos.size();
        } catch (Exception e){
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HEdicion onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HEdicion(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HEdicion holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e){
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
