/*
 * Model-layer singleton for applications: it copies the list fetched through DatAplicacion into
 * the local store and passes local queries straight to DatAplicacion. The oSesion used for logging
 * is inherited from Modelo.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatAplicacion;
import top.selvizo.misnotas.objeto.ObjAplicacion;

public class ModAplicacion extends Modelo {
    private static final String TAG = "ModAplicacion";
    private static ModAplicacion ourInstance;
    private DatAplicacion datos = new DatAplicacion();

    public static ModAplicacion getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModAplicacion();
        }
        return ourInstance;
    }

    private ModAplicacion() {

    }

    /**
     * SINCRONIZAR APLICACION DESDE WS A BD LOCAL
     */
    public void mSincronizarAplicacionesWS() {
        // Each fetched item is saved on its own; a save result of zero or less logs that item's
        // name with the save-error text, and the loop goes on. An exception, such as one from the
        // fetch, is logged with its message and ends the sync, leaving earlier saves in place.
        try {
            ArrayList<ObjAplicacion> lstAplicaciones = datos.mAplicaciones().getLstAplicaciones();
            for (int i = 0; i < lstAplicaciones.size(); i++) {
                if (datos.mGuardarAplicacion(lstAplicaciones.get(i)) <= 0) {
                    oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError() + ": " + lstAplicaciones.get(i).getsNombre());
                }
            }
        } catch (Exception error) {
            oSesion.getLibLog().mLog(TAG, error.getMessage());
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------

    /**
     * Consultar lista de Aplicaciones
     *
     * @return lista
     */
    public ArrayList<ObjAplicacion> mConsultarAplicaciones() {
        return datos.mConsultarAplicaciones();
    }
    public ObjAplicacion mConsultarAplicacion(int id) {
        return datos.mConsultarAplicacion(id);
    }
}
