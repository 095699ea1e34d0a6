/*
 * Binds the session's achievements to HLogro rows in a RecyclerView, filling each holder through
 * mAgregar and logging errors through the session's LibLog rather than the activity.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HLogro;
import top.selvizo.misnotas.objeto.ObjLogro;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CALogro extends RecyclerView.Adapter<HLogro> {
    private ArrayList<ObjLogro> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CALogro";

    public CALogro() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // With no null check here, a null achievement list makes size() throw; the error is
            // logged and iSize stays zero on first build.
            lstObjetos = oSesion.getLstLogros();
            iSize = lstObjetos.size();
        } catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HLogro onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HLogro(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HLogro holder, int position) {
        try {
            holder.mAgregar(lstObjetos.get(position));
        } catch (Exception e){
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    /**
     * Reads the session list again but, unlike the constructor path, swaps a null list for an
     * empty one, so the count becomes zero and onBindViewHolder is asked for no rows.
     */
    public void mActualizar() {
        try {
            lstObjetos = oSesion.getLstLogros();
            if (lstObjetos == null){
                lstObjetos = new ArrayList<>();
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
}
