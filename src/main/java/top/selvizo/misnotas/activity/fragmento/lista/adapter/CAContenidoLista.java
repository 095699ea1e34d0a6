/*
 * Shows the contents of the session's current list (getoLista) in a RecyclerView through
 * HContenidoLista holders, each of which receives the FrameLayout given to the constructor.
 * mConfigurar decrypts every not-yet-decrypted content text in place on the shared objects before
 * counting, and the same work repeats on mActualizar.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HContenidoLista;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjSesion;

public class CAContenidoLista extends RecyclerView.Adapter<HContenidoLista> {
    private ArrayList<ObjContenido> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CAContenidoLista";
    /**
     * Passed unchanged to every holder created in onCreateViewHolder.
     */
    private FrameLayout flContenido;

    public CAContenidoLista(FrameLayout flContenido) {
        this.flContenido = flContenido;
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = oSesion.getoLista().getLstContenidos();
            // The isDesencriptado check skips texts already converted, so repeated calls from
            // mActualizar do not decrypt the same text twice.
            for (int i = 0; i < oSesion.getoLista().getLstContenidos().size(); i++) {
                if (!oSesion.getoLista().getLstContenidos().get(i).isDesencriptado()) {
                    oSesion.getoLista().getLstContenidos().get(i).setsContenido(oSesion.getModelo().mDesencriptar(oSesion.getoLista().getLstContenidos().get(i).getsContenido()));
                    oSesion.getoLista().getLstContenidos().get(i).setDesencriptado(true);
                }
            }
            // Taken from the list reference read above; rows added to it later stay hidden until
            // mActualizar runs again.
            iSize = lstObjetos.size();
        } catch (Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HContenidoLista onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HContenidoLista(LayoutInflater.from(parent.getContext()), parent, flContenido);
    }

    @Override
    public void onBindViewHolder(HContenidoLista holder, int position) {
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
