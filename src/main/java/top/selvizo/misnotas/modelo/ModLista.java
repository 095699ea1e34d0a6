/*
 * Model-layer singleton for lists: it syncs lists from the remote source into the local store,
 * sends local lists back, and merges remote lists into the session list. Saves and deletes go
 * remote only with a connection and always local, returning the local result.
 * mConsultarListasOraciones returns a list's contents in the order their ids are written in the id
 * string.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import top.selvizo.misnotas.modelo.dato.DatLista;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLista;

public class ModLista extends Modelo{
    private static final String TAG = "ModLista";
    private static ModLista ourInstance;
    private DatLista datos = new DatLista();

    public static ModLista getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModLista();
        }
        return ourInstance;
    }

    private ModLista() {

    }

    /**
     * SINCRONIZAR LISTAS DESDE WS A BD LOCAL
     */
    public void mSincronizarListasWS() {
        try {
            // An empty id asks mListas for the full set; each list is then saved locally, and a
            // result of zero or less logs its name.
            String sid = "";
            ArrayList<ObjLista> lstListas = datos.mListas(sid).getLstListas();
            for (int i = 0; i < lstListas.size(); i++) {
                if (datos.mGuardarLista(lstListas.get(i)) <= 0) {
                    oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError() + ": " + lstListas.get(i).getsNombre());
                }
            }
        } catch (Exception error) {
            oSesion.getLibLog().mLog(TAG, error.getMessage());
        }
    }

    /**
     * SINCRONIZAR LISTAS DESDE DB LOCAL A WS
     */
    public void mGuardarRespaldoListasWS() {
        // Sends each local list whose owner id is 1 through mListaGuardar; results are not checked
        // and exceptions are not caught here.
        for(ObjLista oLista:datos.mConsultarListasPorPropietario(1)){
            datos.mListaGuardar(oLista);
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------
    public ObjLista mConsultarListaWS(int identificador){
        ObjLista oReturn=null;
        try{
            // Any failure, including an empty result list for get(0), yields a new ObjLista whose
            // content is the download-error text, so the caller never gets null.
            oReturn=datos.mLista(identificador).getLstListas().get(0);
        }catch (Exception error){
            oReturn=new ObjLista();
            oReturn.setsContenido(oSesion.getoLenguaje().getsErrorDescarga());
        }
        return oReturn;
    }

    public void mConsultarListasWS(String id) {
        ArrayList<ObjLista>lstListas=new ArrayList<ObjLista>();
        try {
            // Local query first; remote lists are merged into the session list only with a
            // connection, skipping ids already present, so session ids 4 and 7 plus remote ids 7
            // and 9 add only 9.
            datos.mConsultarListas(id);
            if (oConfiguracion.isInternet()) {
                lstListas = datos.mListas(id).getLstListas();
                if (lstListas.size() > 0) {
                    for (int i = 0; i < lstListas.size(); i++) {
                        boolean bagregar = true;
                        for (int x = 0; x < oSesion.getLstListas().size(); x++) {
                            if (lstListas.get(i).getiId() == oSesion.getLstListas().get(x).getiId()) {
                                bagregar = false;
                                break;
                            }
                        }
                        if (bagregar) {
                            oSesion.getLstListas().add(lstListas.get(i));
                        }
                    }
                }
            }
        } catch (Exception error) {
            oSesion.getLibLog().mLog(TAG, error.getMessage());
        }
    }
    public void mConsultarListas(String id) {
        datos.mConsultarListas(id);
    }
    public ArrayList<ObjLista> mConsultarListasPorPropietario(int idUsuario) {
        return datos.mConsultarListasPorPropietario(idUsuario);
    }
    public ArrayList<ObjContenido> mConsultarListasOraciones(String id) {
        // id must not be empty after trimming, or charAt(0) throws; one leading comma is dropped,
        // so ",5, 2,9" becomes "5, 2,9".
        String sId=id.trim();
        if(sId.charAt(0)==',')sId=sId.substring(1);
        ArrayList<ObjContenido> lstOraciones = datos.mConsultarListasOraciones(sId);
        // The query returns them in table order; they are put back in the order of the ids.
        List<String> lstIds = Arrays.asList(sId.replace(" ", "").split(","));
        // Each item sorts by the position of its id; with the ids above, items 9, 2, 5 come out as
        // 5, 2, 9. An id not in the list gives indexOf -1 and sorts first.
        lstOraciones.sort(Comparator.comparingInt(o -> lstIds.indexOf("" + o.getiId())));
        return lstOraciones;
    }
    public long mGuardarLista(ObjLista oLista) {
        // Remote save only for a list with a nonzero iIdPro and a connection; the local save
        // always runs and its result is returned.
        if(oLista.getiIdPro()!=0&&oConfiguracion.isInternet()) {
            datos.mListaGuardar(oLista);
        }
        return datos.mGuardarLista(oLista);
    }

    public int mEliminarLista(int iId, int iIdPro) {
        if(oConfiguracion.isInternet()){
            datos.mListaEliminar(iId, iIdPro);
        }
        return datos.mEliminarLista(iId);
    }

    public boolean isAgregarLista(ObjLista oLista) {
        // True when DatLista finds no local list with this id.
        return datos.mConsultarLista(oLista.getiId()) == null;
    }

}
