package top.selvizo.misnotas.libreria.log;

import android.content.Context;

/**
 * The app's logger (ObjSesion.getLibLog()). Each mLog writes one entry through
 * ObjConfiguracion.mAgregarLog of the same arity; the Bitacora screen shows them. The methods are
 * synchronized because the background tasks log too, and every entry rewrites the whole stored
 * log.
 */
public class LibLog {
    private ObjConfiguracion oConfiguracion;

    public LibLog(Context context) {
        // This shares the same ObjConfiguracion store that Bitacora reads and clears.
        oConfiguracion = ObjConfiguracion.getInstance(context);
    }

    /**
     * The lock is this LibLog object, so it only orders calls made through the same instance.
     */
    public synchronized void mLog(String sMensaje) {
        oConfiguracion.mAgregarLog(sMensaje);
    }

    /**
     * @param sClase   - Clase que envia el mensaje (TAG)
     * @param sMensaje - Mensaje
     */
    public synchronized void mLog(String sClase, String sMensaje) {
        oConfiguracion.mAgregarLog(sClase, sMensaje);
    }

    /**
     * @param sClase   - Clase que envia el mensaje (TAG)
     * @param sMensaje - Mensaje
     * @param sExtra   - Dato adicional, p. ej. la respuesta del servicio web
     */
    public synchronized void mLog(String sClase, String sMensaje, String sExtra) {
        oConfiguracion.mAgregarLog(sClase, sMensaje, sExtra);
    }
}
