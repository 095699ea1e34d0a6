/*
 * Lists postcards in a RecyclerView, with a fixed create-postcard card always placed first,
 * followed by the session's postcards in their stored order. mConfigurar builds that list and
 * caches its size. mActualizar simply repeats the build.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HPostal;
import top.selvizo.misnotas.objeto.ObjPostal;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAPostal extends RecyclerView.Adapter<HPostal> {

    private static final String TAG = "CAPostal";

    private ObjSesion oSesion;

    private ArrayList<ObjPostal> lstObjetos;

    private int iSize;

    public CAPostal() {
        this.oSesion = ObjSesion.getInstance();
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // A new list on each build keeps refreshes from duplicating entries. With 3 session
            // postcards the count becomes 4.
            lstObjetos = new ArrayList<>();
            // Id 0 and the localized texts and drawable make the entry that position 0 binds.
            lstObjetos.add(new ObjPostal(0, oSesion.getoLenguaje().getsCrearPostal(), oSesion.getoLenguaje().getsCrearPostalDescripcion(), R.drawable.crear));
            lstObjetos.addAll(oSesion.getLstPostales());
            iSize = lstObjetos.size();
        } catch (Exception e) {
            // Errors in this adapter are logged through the session's activity rather than
            // getLibLog.
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HPostal onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HPostal(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HPostal holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e) {
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    public void mActualizar() {
        // Rebuilds the whole list, create card included, but does not notify the RecyclerView.
        mConfigurar();
    }

}
