/*
 * Shows the session's shop entries whose getiIdTTP equals 1 as HTienda rows in a RecyclerView.
 * While filtering, it fills in product details for entries whose product id is still -1 by looking
 * up the matching category. Those session objects are therefore changed in place. mActualizar
 * re-runs the same filter over the current session list.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HTienda;
import top.selvizo.misnotas.modelo.ModCategoria;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.ObjTienda;

public class CATiendaFondo extends RecyclerView.Adapter<HTienda> {

    private static final String TAG = "CATiendaFondo";

    private ObjSesion oSesion;

    private ArrayList<ObjTienda> lstObjetos;

    private int iSize;

    public CATiendaFondo() {
        this.oSesion = ObjSesion.getInstance();
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            for (ObjTienda oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == 1) {
                    // After a successful lookup the id is overwritten, so later rebuilds skip the
                    // query for that entry. If no category comes back, the id stays -1, the lookup
                    // is retried on every rebuild, and the entry is still listed.
                    if (oT.getoProducto().getiId() == -1) {
                        ObjCategoria oC = ModCategoria.getInstance().mConsultarCategorias(oT.getiProducto());
                        if (oC != null) {
                            oT.getoProducto().setiId(oC.getiId());
                            oT.getoProducto().setsDescripcion(oC.getsNombre());
                            oT.getoProducto().setsImagen(oC.getsImagen());
                        }
                    }
                    // The same object held by the session is added, not a copy.
                    lstObjetos.add(oT);
                }
            }
            // Counted after filtering. For example, 5 session entries of which 2 have type 1 give
            // 2 rows.
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTienda onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
