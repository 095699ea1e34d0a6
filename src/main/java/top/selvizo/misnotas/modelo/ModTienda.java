/*
 * Model-layer singleton for shops that forwards every call to one DatTienda instance.
 * mGuardarRespaldoTiendaWS re-sends each locally stored user-shop id to the web service.
 * mSincronizarTiendaWS fetches the shop list remotely and stores it locally, logging failures
 * instead of throwing. The remaining methods read the local list or count, or record a user-shop
 * link locally and, when the configuration flag allows, remotely as well.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatTienda;
import top.selvizo.misnotas.objeto.ObjTienda;

public class ModTienda extends Modelo {

    private final static String TAG = "ModTienda";

    private static ModTienda ourInstance;
    private DatTienda datos = new DatTienda();

    /**
     * Creates the instance on the first call; later calls return that same object and its
     * DatTienda.
     */
    public static ModTienda getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModTienda();
        }
        return ourInstance;
    }

    private ModTienda() {
    }

    /**************************************
     * @return void
     * Sincronizado contra el Web Service
     **************************************/
    public void mGuardarRespaldoTiendaWS() {

        // Ids are sent one request at a time in the order the local query returns them; the remote
        // results are not checked.
        for (Integer iIdTienda : datos.mConsultarUsuarioTienda()) {
            datos.mUsuarioTiendaGuardar(iIdTienda);
        }
    }

    /**
     * @return void
     * Consultando la lista de tiendas en el WS
     */
    public void mSincronizarTiendaWS() {

        try {
            // A failed fetch or a null response throws here and lands in the catch below, so
            // nothing is stored.
            ArrayList<ObjTienda> lstTiendas = datos.mTienda().getLstTiendas();
            // A result of zero or less counts as a failed save and is logged with the list size,
            // for example "<error text>: 12 objetos.".
            if (datos.mSincronizarTienda(lstTiendas) <= 0) {
                oSesion.getLibLog()
                        .mLog(TAG, oSesion.getoLenguaje().getsGuardarError() + ": " + lstTiendas.size() + " objetos.");
            }
        } catch (Exception e) {
            // Every exception is only logged by its message, so callers are never told that
            // synchronisation failed.
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    /**
     * @return ArrayList
     * Obteniendo la lista de tiendas
     */
    public ArrayList<ObjTienda> mConsultarTienda () {
        return datos.mConsultarTienda();
    }

    public long mGuardarUsuarioTienda(int iIdTienda) {
        // The remote save runs only when the configuration reports internet, and its result is
        // ignored. The returned value always comes from the local save.
        if (oConfiguracion.isInternet()) {
            datos.mUsuarioTiendaGuardar(iIdTienda);
        }
        return datos.mGuardarUsuarioTienda(iIdTienda);
    }

    public int mContarUsuarioTienda() {
        return datos.mContarUsuarioTienda();
    }
}
