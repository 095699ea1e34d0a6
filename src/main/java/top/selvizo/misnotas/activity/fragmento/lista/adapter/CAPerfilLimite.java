/*
 * Feeds a RecyclerView with the profile limit entries from ModPerfil.mPerfilLimite, binding each
 * entry to an HPerfilLimite row. The list is loaded in the constructor and again by mActualizar.
 * getItemCount returns the size cached at load time.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HPerfilLimite;
import top.selvizo.misnotas.modelo.ModPerfil;
import top.selvizo.misnotas.objeto.ObjPerfilLimite;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAPerfilLimite extends RecyclerView.Adapter<HPerfilLimite> {

    private static final String TAG = "CAPerfilLimite";

    private ObjSesion oSesion;

    private ArrayList<ObjPerfilLimite> lstObjetos;

    /**
     * Cached row count. It is set only after the list is fetched, so a failed load leaves the
     * earlier count in place.
     */
    private int iSize;

    public CAPerfilLimite() {
        this.oSesion = ObjSesion.getInstance();
        mConfigurar();
    }

    /**
     * A null list from the model makes size() throw. That exception is caught and logged, and the
     * adapter then reports 0 rows on first construction.
     */
    private void mConfigurar() {
        try {
            lstObjetos = ModPerfil.getInstance().mPerfilLimite();
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HPerfilLimite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single row layout means viewType plays no part.
        return new HPerfilLimite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HPerfilLimite holder, int position) {
        try {
            // Failures while binding are logged instead of thrown, and the recycled holder keeps
            // its previous content.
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
     * Swaps a null result for an empty list so getItemCount becomes 0. The RecyclerView is not
     * notified from here.
     */
    public void mActualizar() {
        try {
            lstObjetos = ModPerfil.getInstance().mPerfilLimite();
            if (lstObjetos == null) {
                lstObjetos = new ArrayList<>();
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }
}
