/*
 * Binds the session's news items to HNovedad rows in a RecyclerView, taking the list and its size
 * from ObjSesion when built and again on mActualizar.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HNovedad;
import top.selvizo.misnotas.objeto.ObjNovedad;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CANovedad extends RecyclerView.Adapter<HNovedad> {
    private ArrayList<ObjNovedad> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CANovedad";

    public CANovedad() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            // The list is not filtered here; if the returned list is null, size() throws, the
            // error is logged and iSize keeps its earlier value.
            lstObjetos = oSesion.getLstNovedades();
            iSize = lstObjetos.size();
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HNovedad onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HNovedad(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HNovedad holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at the last mConfigurar, so later changes to the session list show only after
        // mActualizar; the adapter posts no change notification itself.
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
