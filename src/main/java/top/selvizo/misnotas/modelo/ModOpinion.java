/*
 * Model-layer singleton for opinions: each one is saved locally and, when online, also sent
 * remotely, and the current user's stored opinions can be resent in bulk.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatOpinion;
import top.selvizo.misnotas.objeto.ObjOpinion;

public class ModOpinion extends Modelo{
    private static final String TAG = "ModOpinion";
    private static ModOpinion ourInstance;
    private DatOpinion datos = new DatOpinion();

    public static ModOpinion getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModOpinion();
        }
        return ourInstance;
    }

    private ModOpinion() {

    }

    /**
     * SINCRONIZAR OPINIONES DESDE DB LOCAL A WS
     */
    public void mGuardarRespaldoOpinionesWS(){
        // Resends every opinion stored for the current session user; results are ignored and
        // exceptions are not caught.
        ArrayList<ObjOpinion> lstOpiniones= datos.mConsultarOpiniones(oSesion.getoUsuario().getiId());
        for(ObjOpinion opinion:lstOpiniones){
            datos.mOpinionGuardarWS(opinion);
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------
    /***
     * GUARDAR OPINION
     * @param oOpinion opinion a guardar
     */
    public void mGuardarOpinion(ObjOpinion oOpinion) {
        // Uses isOnline() rather than oConfiguracion.isInternet(); the local save runs either way
        // and its result is dropped.
        if(isOnline()){
            datos.mOpinionGuardarWS(oOpinion);
        }
        datos.mGuardarOpinion(oOpinion);
    }
}
