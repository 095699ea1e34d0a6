/*
 * Builds the rows of the list overview in a RecyclerView: a leading create entry followed by the
 * session's lists, filtered by the same configuration filter code that CAContenido reads. The
 * result is a new ArrayList, so filtering never changes the session list, and iSize caches its
 * size for getItemCount until mActualizar rebuilds it. Rows are bound by HLista.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.fragmento.lista.adapter.holder.HLista;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

public class CALista extends RecyclerView.Adapter<HLista> {
    private ArrayList<ObjLista> lstObjetos;
    private int iSize;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private static final String TAG = "CALista";

    public CALista() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            // Position 0 holds the create entry with id 0, built from the current language
            // strings.
            lstObjetos.add(new ObjLista(0, oSesion.getoLenguaje().getsCrearLista(), oSesion.getoLenguaje().getsCrearListaDescripcion(), ETipoObjeto.CREAR));
            int iFiltro = oSesion.getoConfiguracion().getiFiltro();
            if (iFiltro == 0) {
                lstObjetos.addAll(oSesion.getLstListas());
            } else {
                for (int i = 0; i < oSesion.getLstListas().size(); i++) {
                    ObjLista obj = oSesion.getLstListas().get(i);
                    boolean bIncluir = false;
                    // Codes differ from the content filter: 4 and 5 match only a star or like
                    // count of exactly 1, and there is no code 9, so filter 9 matches nothing.
                    // Example: lists with 1, 3 and 0 stars under filter 4 give the create entry
                    // plus only the first, so iSize is 2. Other codes test favourite 1,
                    // iModificado 1 or 2, positive view or download counts, pro id 1 and excluded
                    // 1; unknown codes leave only the create entry.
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
                            if (obj.getoOpinion().getiEstrellas() == 1) {
                                bIncluir = true;
                            }
                            break;
                        case 5:
                            if (obj.getoOpinion().getiMeGusta() == 1) {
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
                        case 10:
                            if (obj.getoOpinion().getiExcluido() == 1) {
                                bIncluir = true;
                            }
                            break;
                    }
                    if (bIncluir) {
                        lstObjetos.add(oSesion.getLstListas().get(i));
                    }
                }
            }
            // The count includes the create entry; if any step above throws, the error is logged
            // and iSize keeps its earlier value.
            iSize = lstObjetos.size();
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HLista onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HLista(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HLista holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e){
            oSesion.getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Cached count; mActualizar updates it but sends no change notification to the
        // RecyclerView.
        return iSize;
    }

    public void mActualizar(){
        mConfigurar();
    }
}
