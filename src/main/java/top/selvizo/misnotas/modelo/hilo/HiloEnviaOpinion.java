/*
 * Saves one opinion through ModOpinion on a background thread, with no progress bar and no result
 * handling.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.misnotas.modelo.ModOpinion;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloEnviaOpinion extends AsyncTask {
    private static final String TAG = "HiloEnviaOpinion";

    private ObjSesion oSesion = ObjSesion.getInstance();
    private ObjOpinion oObjeto;

    public HiloEnviaOpinion(ObjOpinion hObjeto){
        oObjeto = hObjeto;
    }

    @Override
    protected Boolean doInBackground(Object[] objects) {
        try {
            // Only opinions with a user id above 0 are saved; any others are skipped without
            // notice.
            if (oObjeto.getiIdUsu() > 0) {
               ModOpinion.getInstance().mGuardarOpinion(oObjeto);
            }
        } catch (Exception e) {
            // Errors are only logged and the result is always true, so no failure reaches the
            // caller.
            oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return true;
    }
}
