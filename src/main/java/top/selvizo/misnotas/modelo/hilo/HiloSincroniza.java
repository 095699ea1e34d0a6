/*
 * Runs the activity's mBuscar in the background only when the configuration reports internet,
 * showing the activity's syncing bar meanwhile. It calls mAjustes only after a search that
 * finished.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloSincroniza extends AsyncTask {
    protected static final String TAG = "HiloSincroniza";
    protected String sExcepcion = "";
    protected ObjSesion oSesion = ObjSesion.getInstance();

    @Override
    protected Boolean doInBackground(Object[] objects) {
        boolean bBandera = false;
        try {
            // Offline, the result stays false and sExcepcion stays empty; an exception also leaves
            // false, with its message stored after the prefix.
            if (oSesion.getoConfiguracion().isInternet()) {
                oSesion.getoActivity().mBuscar();
                bBandera = true;
            }
        } catch (Exception e) {
            sExcepcion = "Excepci\u00f3n: " + e.getMessage();
        }
        return bBandera;
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraSincronizando(true, true);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Nothing is refreshed on failure or when offline; the syncing bar closes either way.
        oSesion.getoActivity().mMostrarBarraSincronizando(false, false);
        if ((boolean)result)
            oSesion.getoActivity().mAjustes();
    }

}
