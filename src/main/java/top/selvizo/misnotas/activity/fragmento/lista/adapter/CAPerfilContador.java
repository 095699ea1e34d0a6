/*
 * Supplies a RecyclerView with the profile counter entries returned by ModPerfil.mPerfilContador,
 * one HPerfilContador row per entry. The constructor loads the list once and mActualizar reloads
 * it. getItemCount reports the size cached at the last load rather than asking the list.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HPerfilContador;
import top.selvizo.misnotas.modelo.ModPerfil;
import top.selvizo.misnotas.objeto.ObjPerfilContador;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAPerfilContador extends RecyclerView.Adapter<HPerfilContador> {

    private static final String TAG = "CAPerfilContador";

    private ObjSesion oSesion;

    private ArrayList<ObjPerfilContador> lstObjetos;

    /**
     * Only changes when a load reaches its size() call, so it can lag behind lstObjetos if a load
     * fails part way.
     */
    private int iSize;

    public CAPerfilContador() {
        this.oSesion = ObjSesion.getInstance();
        mConfigurar();
    }

    /**
     * If the model throws or returns null, size() fails, the message is logged and both fields
     * keep their old values, null and 0 on first construction, so no rows show.
     */
    private void mConfigurar() {
        try {
            lstObjetos = ModPerfil.getInstance().mPerfilContador();
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HPerfilContador onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder.
        return new HPerfilContador(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HPerfilContador holder, int position) {
        try {
            // An exception here, such as a position past the end of the list, is logged and the
            // holder keeps what it showed before.
            holder.mAgregar(lstObjetos.get(position));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    /**
     * Unlike mConfigurar, a null result becomes an empty list, so the count drops to 0. This only
     * replaces the data and does not notify the RecyclerView.
     */
    public void mActualizar() {
        try {
            lstObjetos = ModPerfil.getInstance().mPerfilContador();
            if (lstObjetos == null) {
                lstObjetos = new ArrayList<>();
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
}
