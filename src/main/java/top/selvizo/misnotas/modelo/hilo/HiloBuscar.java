/*
 * Runs the current activity's mBuscar off the UI thread, with the activity's progress bar shown
 * before and hidden after. On success it calls mAjustes; on an exception it shows that exception's
 * message through mMensaje.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloBuscar extends AsyncTask {
    private static final String TAG = "HiloBuscar";

    private String sExcepcion = "";
    private ObjSesion oSesion = ObjSesion.getInstance();

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected Boolean doInBackground(Object... parametros) {
        boolean bBandera = true;
        try {
            oSesion.getoActivity().mBuscar();
        } catch (Exception e) {
            sExcepcion = e.getMessage();
            bBandera = false;
        }
        return bBandera;
    }

    @Override
    protected void onPostExecute(Object result) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);
        // The task is a raw AsyncTask, so the Boolean from doInBackground arrives as Object and is
        // cast back here.
        if ((boolean)result)
            oSesion.getoActivity().mAjustes();
        else
            oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }

}
