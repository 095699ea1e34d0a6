/*
 * Model-layer singleton for achievements: it loads the achievement catalogue from the remote
 * source into the local store and records which achievements the user has earned. Earned ids are
 * saved locally, and also remotely when connected, and can be resent in bulk; the earned count
 * feeds ModPerfil's counters.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatLogro;

public class ModLogro extends Modelo{
    private static final String TAG="ModLogro";
    private static ModLogro ourInstance = null;
    private DatLogro datos =new DatLogro();

    public static ModLogro getInstance() {
        if(ourInstance==null){
            ourInstance = new ModLogro();
        }
        return ourInstance;
    }

    private ModLogro() {

    }

    /**
     * SINCRONIZAR RESPALDO DE LOG LOGROS DESDE DB LOCAL A WS
     */
    public void mGuardarRespaldoLogrosWS() {
        // Sends each locally stored earned-achievement id to the remote side; results are ignored
        // and an exception here is not caught.
        ArrayList<Integer>lstUsuarioLogros=datos.mConsultarUsuarioLogro();
        for(int iId:lstUsuarioLogros){
            datos.mUsuarioLogroGuardar(iId);
        }
    }

    /**
     * SINCRONIZAR LOGROS DESDE WS A BD LOCAL
     */
    public void mSincronizarLogrosWS(){
        try{
            // The raw list goes to mSincronizarLogro in one call; a result of zero or less logs
            // the item count, and any exception logs only its message.
            ArrayList lst= datos.mLogros().getLstLogros();
            if (datos.mSincronizarLogro(lst) <= 0) {
                oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError()+": "+lst.size()+" objetos");
            }
        }catch (Exception error){
            oSesion.getLibLog().mLog(TAG,error.getMessage());
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------
    /***
     * CONSULTAR LOGROS
     */
    public void mConsultarLogros() {
        datos.mConsultarLogros();
    }
    public long mGuardarUsuarioLogro(int id){
        // Remote save only with a connection; the local save always runs and its result is
        // returned.
        if (oConfiguracion.isInternet()) {
            datos.mUsuarioLogroGuardar(id);
        }
        return datos.mGuardarUsuarioLogro(id);
    }
    /**
     * ModPerfil shows this count as the achievements counter.
     */
    public int mContarUsuarioLogro() {
        return datos.mContarUsuarioLogro();
    }


}
