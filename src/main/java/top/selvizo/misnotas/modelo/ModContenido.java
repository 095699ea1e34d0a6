/*
 * Model-layer singleton for contents: it syncs them from the remote source into the local store
 * and merges remote results into the session list. It saves or deletes each content remotely when
 * oConfiguracion reports a connection, and always locally. The local result is what the caller
 * gets back.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatContenido;
import top.selvizo.misnotas.objeto.ObjContenido;

public class ModContenido extends Modelo {
    private static final String TAG="ModContenido";
    private static ModContenido ourInstance = null;
    private DatContenido datos =new DatContenido();
    public static ModContenido getInstance() {
        if(ourInstance==null){
            ourInstance = new ModContenido();
        }
        return ourInstance;
    }

    private ModContenido() {

    }

    /**
     * SINCRONIZAR CONTENIDO DESDE WS A BD LOCAL
     */
    public void mSincronizarOracionWS(){
        try{
            // An empty id is passed for the full sync; the whole list then goes to
            // mSincronizarContenido in one call, and a result of zero or less logs the item count.
            String sid="";
            ArrayList<ObjContenido> lst= datos.mContenidos(sid).getLstOraciones();
            if (datos.mSincronizarContenido(lst) <= 0) {
                oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError()+": "+lst.size()+" objetos.");
            }
        }catch (Exception error){
            oSesion.getLibLog().mLog(TAG,error.getMessage());
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------
    /***
     * CONSULTAR CONTENIDOS POR LISTA DE ID
     * @param id ID de Lista
     */
    public void mConsultarContenidosWS(String id){
        ArrayList<ObjContenido> lstContenidos=new ArrayList<ObjContenido>();
        try {
            // The local query runs first and its return value is not kept here; the remote merge
            // below happens only with a connection.
            datos.mConsultarContenido(id);
            if (oConfiguracion.isInternet()) {
                lstContenidos = datos.mContenidos(id).getLstOraciones();
                if (lstContenidos.size() > 0) {
                    // Adds only contents whose id is not yet in the session list; with session ids
                    // 1 and 2 and remote ids 2 and 3, only 3 is added. Each check scans the whole
                    // session list.
                    for (int i = 0; i < lstContenidos.size(); i++) {
                        boolean bagregar = true;
                        for (int x = 0; x < oSesion.getLstContenidos().size(); x++) {
                            if (lstContenidos.get(i).getiId() == oSesion.getLstContenidos().get(x).getiId()) {
                                bagregar = false;
                                break;
                            }
                        }
                        if (bagregar) {
                            oSesion.getLstContenidos().add(lstContenidos.get(i));
                        }
                    }
                }
            }
        }catch (Exception error){
            oSesion.getLibLog().mLog(TAG,error.getMessage());
        }
    }
    public void mConsultarContenidos(String id){
        datos.mConsultarContenido(id);
    }
    public ArrayList<ObjContenido> mConsultarOracionesPorPropietario(int idUsuario) {
        return datos.mConsultarContenidoPorPropietario(idUsuario);
    }
    /**
     * Descarga una oración del servicio web (ws_oracion); con texto cifrado.
     */
    public ObjContenido mConsultarContenido(int idOracion){
        // Throws if the remote result holds no contents, since get(0) needs at least one.
        return datos.mContenido(idOracion).getLstOraciones().get(0);
    }
    public void mBuscarContenido(String criterio) {
        datos.mConsultarContenido(criterio);
    }

    public void mBuscarContenidoPorFavoritos() {
        datos.mConsultarContenidoPorFavoritos();
    }

    public void mBuscarContenidoPorId(int id) {
        datos.mConsultarContenidoPorId(id);
    }

    public long mGuardarContenido(ObjContenido oOracion) {
        // The object passed in is changed in place: its content is replaced by mEncriptar's output
        // before both saves, so the remote and local copies get the same text.
        oOracion.setsContenido(mEncriptar(oOracion.getsContenido()));
        // The remote save is skipped when iIdPro is 0 or there is no connection, and its result is
        // ignored.
        if(oOracion.getiIdPro()!=0&&oConfiguracion.isInternet()) {
            datos.mWSContenidoGuardar(oOracion);
        }
        return datos.mGuardarContenido(oOracion);
    }

    public int mEliminarContenido(int iId, int iIdPro) {
        // The remote delete runs only with a connection and its result is ignored; the local
        // delete count is returned.
        if(oConfiguracion.isInternet()){
            datos.mWSContenidoEliminar(iId,iIdPro);
        }
        return datos.mEliminarOracion(iId);
    }
}
