/*
 * Runs the current activity's mEliminar off the UI thread behind the activity's progress bar. On
 * success it shows the language's deletion-success text and finishes the activity; on an exception
 * it shows the exception's message and leaves the activity open.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloEliminar extends AsyncTask {
    private static final String TAG = "HiloEliminar";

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
            oSesion.getoActivity().mEliminar();
        } catch (Exception e) {
            // e.getMessage() can return null, and that null is what mMensaje then receives.
            sExcepcion = e.getMessage();
            bBandera = false;
        }
        return bBandera;
    }

    @Override
    protected void onPostExecute(Object result) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);
        if ((boolean)result) {
            oSesion.getoActivity().mMensaje(TAG, oSesion.getoLenguaje().getsEliminadoExito());
            oSesion.getoActivity().finish();
        } else
            oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }
}
