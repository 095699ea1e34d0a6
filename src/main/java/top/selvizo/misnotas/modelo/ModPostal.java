package top.selvizo.misnotas.modelo;

import top.selvizo.misnotas.modelo.dato.DatPostal;
import top.selvizo.misnotas.objeto.ObjPostal;

public class ModPostal extends Modelo {

    private final static String TAG = "ModPostal";

    private static ModPostal ourInstance;

    private DatPostal datos = new DatPostal();

    /**
     * Lazy singleton with no synchronization. It is meant to be called from one thread so that
     * only one instance and one DatPostal exist.
     */
    public static ModPostal getInstance() {
        if (ourInstance == null) { ourInstance = new ModPostal(); }
        return ourInstance;
    }

    private ModPostal() { }

    /**************************************
     * @param sConsulta
     * @return void
     * Consultar Postales
     **************************************/
    public void mConsultarPostales (String sConsulta) {
        // Returns nothing, so any results must be read from the data layer after this call.
        datos.mConsultarPostales(sConsulta);
    }

    /**************************************
     * @param postal
     * Guardar Postal en SQLite (y en el WS si hay internet)
     **************************************/
    public long mGuardarPostal (ObjPostal postal) {
        // The remote copy is sent only when the configuration reports internet. The value returned
        // always comes from the local save, so the caller's result does not depend on the remote
        // call.
        if (oConfiguracion.isInternet()) {
            datos.mPostalGuardar(postal);
        }
        // Runs even when the remote call was skipped, so the local store holds every postal saved
        // offline.
        return datos.mGuardarPostal(postal);
    }

    /**************************************
     * @param iId
     * @param iTag
     * Eliminar Postal en SQLite (y en el WS si hay internet)
     **************************************/
    public int mEliminarPostal (int iId, int iTag) {
        // The remote delete needs both the id and the tag, while the local delete below uses the
        // id alone.
        if (oConfiguracion.isInternet()) {
            datos.mPostalEliminar(iId, iTag);
        }
        // Returns the local delete result whether or not the remote delete ran.
        return datos.mEliminarPostal(iId);
    }
}
