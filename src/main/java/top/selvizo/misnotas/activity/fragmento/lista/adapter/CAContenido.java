/*
 * Builds the list of contents shown in a RecyclerView: a leading create entry followed by the
 * session's contents, filtered by the configured filter code. mConfigurar decrypts each content
 * text in place inside the session list before filtering, so the shared objects change for every
 * other reader too, and the isDesencriptado flag keeps a later mActualizar from decrypting the
 * same text twice. Rows are bound by HContenido and the count is cached in iSize.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HContenido;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

public class CAContenido extends RecyclerView.Adapter<HContenido> {
    private ArrayList<ObjContenido> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CAContenido";

    public CAContenido() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            // Position 0 holds the create entry, id 0, built from the current language strings; it
            // is marked decrypted so it is treated like already-readable content.
            lstObjetos.add(new ObjContenido(0, oSesion.getoLenguaje().getsCrearOracion(), oSesion.getoLenguaje().getsCrearOracionDescripcion(), ETipoObjeto.CREAR));
            lstObjetos.get(0).setDesencriptado(true);
            // Decryption runs over the whole session list even when the filter later drops items,
            // so no content is left encrypted; setting the flag right after each decrypt makes
            // repeated calls leave converted texts alone.
            for (int i = 0; i < oSesion.getLstContenidos().size(); i++) {
                if (!oSesion.getLstContenidos().get(i).isDesencriptado()) {
                    oSesion.getLstContenidos().get(i).setsContenido(oSesion.getModelo().mDesencriptar(oSesion.getLstContenidos().get(i).getsContenido()));
                    oSesion.getLstContenidos().get(i).setDesencriptado(true);
                }
            }
            int iFiltro = oSesion.getoConfiguracion().getiFiltro();
            // Filter 0 means no filtering: every session content follows the create entry in
            // session order.
            if (iFiltro == 0) {
                lstObjetos.addAll(oSesion.getLstContenidos());
            } else {
                for (int i = 0; i < oSesion.getLstContenidos().size(); i++) {
                    ObjContenido obj = oSesion.getLstContenidos().get(i);
                    boolean bIncluir = false;
                    // Each code tests one field: 1 favourite equal to 1, 2 and 3 iModificado equal
                    // to 1 or 2, 4 to 6 and 8 any positive star, like, view or download count, 7
                    // pro id 1, 9 audio 1, 10 excluded 1. Any other code matches nothing, leaving
                    // only the create entry. Example: filter 4 over three contents with 0, 3 and 1
                    // stars gives the create entry plus the last two, so iSize is 3.
                    switch (iFiltro) {
                        case 1:
                            if (obj.getoOpinion().getiFavorito() == 1) {
                                bIncluir = true;
                            }
                            break;
                        case 2:
                            if (obj.getiModificado() == 1) {
                                bIncluir = true;
                            }
                            break;
                        case 3:
                            if (obj.getiModificado() == 2) {
                                bIncluir = true;
                            }
                            break;
                        case 4:
                            if (obj.getoOpinion().getiEstrellas() > 0) {
                                bIncluir = true;
                            }
                            break;
                        case 5:
                            if (obj.getoOpinion().getiMeGusta() > 0) {
                                bIncluir = true;
                            }
                            break;
                        case 6:
                            if (obj.getoOpinion().getiVisto() > 0) {
                                bIncluir = true;
                            }
                            break;
                        case 7:
                            if (obj.getiIdPro() == 1) {
                                bIncluir = true;
                            }
                            break;
                        case 8:
                            if (obj.getoOpinion().getiDescargado() > 0) {
                                bIncluir = true;
                            }
                            break;
                        case 9:
                            if (obj.getiAudio() == 1) {
                                bIncluir = true;
                            }
                            break;
                        case 10:
                            if (obj.getoOpinion().getiExcluido() == 1) {
                                bIncluir = true;
                            }
                            break;
                    }
                    if (bIncluir) {
                        lstObjetos.add(oSesion.getLstContenidos().get(i));
                    }
                }
            }
            // The count includes the create entry, so a completed build gives at least 1.
            iSize = lstObjetos.size();
        } catch (Exception e){
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HContenido onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HContenido(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HContenido holder, int position) {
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
