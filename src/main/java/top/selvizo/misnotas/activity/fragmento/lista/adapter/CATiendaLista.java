/*
 * Shows, in a RecyclerView of HTienda rows, only the session's shop entries whose getiIdTTP is 3,
 * keeping their order in the session list. The constructor and mActualizar both call mConfigurar.
 * mConfigurar rebuilds the filtered list from scratch and caches its size for getItemCount.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HTienda;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.ObjTienda;

public class CATiendaLista extends RecyclerView.Adapter<HTienda> {

    private static final String TAG = "CATiendaLista";

    private ObjSesion oSesion;

    private ArrayList<ObjTienda> lstObjetos;

    private int iSize;

    public CATiendaLista() {
        this.oSesion = ObjSesion.getInstance();
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // A new list per build keeps repeated refreshes from appending duplicates. The entries
            // themselves are the session's objects, not copies.
            lstObjetos = new ArrayList<>();
            for (ObjTienda oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == 3) {
                    lstObjetos.add(oT);
                }
            }
            // For example, 6 session entries with two of type 3 give 2 rows.
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTienda onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one holder type, so viewType is not used.
        return new HTienda(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTienda holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    public void mActualizar() {
        mConfigurar();
    }

}
