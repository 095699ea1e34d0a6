/*
 * Runs the app's start-up sync as an AsyncTask. The background step first makes sure a user is
 * registered. Then, for each new value of the configuration date, it runs a backup pass and an
 * update pass through the web-service methods of the model singletons, reporting progress to the
 * given bar and label. The shared ObjSesion supplies the activity, language texts, log and
 * configuration. onPostExecute hides the progress bar, then calls mAjustes on success or shows the
 * exception message.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import top.selvizo.misnotas.modelo.ModAplicacion;
import top.selvizo.misnotas.modelo.ModCategoria;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.ModLogro;
import top.selvizo.misnotas.modelo.ModNovedad;
import top.selvizo.misnotas.modelo.ModPerfil;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.modelo.ModUsuario;
import top.selvizo.misnotas.objeto.ObjConfiguracion;
import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloActualizar extends AsyncTask<Object, Integer, Boolean> {

    private static final String TAG = "HiloActualizar";
    /**
     * Holds the message of the exception that ended the background step; e.getMessage() can return
     * null, so this can end up null.
     */
    private String sExcepcion = "";
    /**
     * Set before each publishProgress and read by onProgressUpdate when it runs, so the label
     * shows whatever value is held at that moment rather than a value passed with the progress
     * numbers.
     */
    private String sMensaje = "";
    private ProgressBar pbProgreso;
    private TextView lblMensaje;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private ObjConfiguracion oConfiguracion = oSesion.getoConfiguracion();

    public HiloActualizar(ProgressBar hProgreso, TextView hMensaje) {
        pbProgreso = hProgreso;
        lblMensaje = hMensaje;
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected Boolean doInBackground(Object... parametros) {
        boolean resultado = true;
        try {
            // Key for both passes: each pass runs only when this differs from its stored date, so
            // a new mFecha() value runs both and a repeated value skips both.
            String sFecha = oSesion.getoConfiguracion().mFecha();

            //Verificar Usuario
            sMensaje = oSesion.getoLenguaje().getsValidandoUsuario();
            // An id of 0 means no registered user yet, so one is registered before any sync step.
            if (oSesion.getoUsuario().getiId() == 0) {
                sMensaje = "Usuario...";
                ModUsuario.getInstance().mRegistrarUsuario();
            }
            // The first number sets the main progress and the sum of both sets the secondary
            // progress, e.g. (10, 4) gives 10 and 14.
            publishProgress(10, 0);  // Publish pasos
            sMensaje =  oSesion.getoLenguaje().getsSincronizandoUsuario();

            //Respaldo Diario
            String sFechaRespaldo = oSesion.getoConfiguracion().getsFechaRespaldo();
            if(!sFecha.equals(sFechaRespaldo)){
                //Respaldo Perfil
                sMensaje = "Respaldo Perfil...";
                // Each web-service call runs only when getiInternet() returns 0; otherwise the
                // call is skipped but its progress is still published.
                if(oConfiguracion.getiInternet() == 0){
                    ModPerfil.getInstance().mGuardarRespaldoPerfilWS();}
                publishProgress(10, 1);

                //Respaldo Tienda
                sMensaje = "Respaldo Tienda...";
                if(oConfiguracion.getiInternet() == 0){
                ModTienda.getInstance().mGuardarRespaldoTiendaWS();}
                publishProgress(10, 2);

                //Respaldo Logros
                sMensaje = "Respaldo Logros...";
                if(oConfiguracion.getiInternet() == 0){
                ModLogro.getInstance().mGuardarRespaldoLogrosWS();}
                publishProgress(10, 3);

                //Respaldo Listas
                sMensaje = "Respaldo Listas...";
                if(oConfiguracion.getiInternet() == 0){
                ModLista.getInstance().mGuardarRespaldoListasWS();}
                publishProgress(10, 4);

                // Recorded even when the internet check skipped every call, so the backup waits
                // for the next mFecha() change; an exception before this line keeps the old date
                // and the pass repeats next run.
                oSesion.getoConfiguracion().setsFechaRespaldo(sFecha);
            }

            //Actualización Diaria
            publishProgress(20, 0);
            sMensaje = oSesion.getoLenguaje().getsSincronizandoAplicacion();
            oSesion.getLibLog().mLog(TAG, sMensaje);
            String sFechaActualizado = oSesion.getoConfiguracion().getsFechaActualizado();
            if (!sFecha.equals(sFechaActualizado)){
                //Actualizar Categorias
                sMensaje = "Actualizar Categorias...";
                if(oConfiguracion.getiInternet() == 0){
                ModCategoria.getInstance().mSincronizarCategoriasWS();}
                publishProgress(20, 1);

                //Actualizar Contenido
                sMensaje = "Actualizar Contenido...";
                // This step only publishes progress, and only when getiInternet() is 0; it calls
                // no sync method.
                if(oConfiguracion.getiInternet() == 0){
                publishProgress(20, 2); }

                //Actualizar Listas
                sMensaje = "Actualizar Listas...";
                if(oConfiguracion.getiInternet() == 0){
                ModLista.getInstance().mSincronizarListasWS();}
                publishProgress(20, 3);

                //Actualizar Aplicaciones
                sMensaje = "Actualizar Aplicaciones...";
                if(oConfiguracion.getiInternet() == 0){
                ModAplicacion.getInstance().mSincronizarAplicacionesWS();}
                publishProgress(20, 4);

                //Actualizar Tienda
                sMensaje = "Actualizar Tienda...";
                if(oConfiguracion.getiInternet() == 0){
                ModTienda.getInstance().mSincronizarTiendaWS();}
                publishProgress(20, 5);

                //Actualizar Logros
                sMensaje = "Actualizar Logros...";
                if(oConfiguracion.getiInternet() == 0){
                ModLogro.getInstance().mSincronizarLogrosWS();}
                publishProgress(20, 6);

                //Actualizar Novedades
                sMensaje = "Actualizar Novedades...";
                if(oConfiguracion.getiInternet() == 0){
                ModNovedad.getInstance().mSincronizarNovedadesWS();}
                publishProgress(20, 7);

                // Same rule as the backup date: set only when every update step finished without
                // throwing.
                oSesion.getoConfiguracion().setsFechaActualizado(sFecha);
            }
            publishProgress(30, 0);

        } catch (Exception e) {
            // Any exception skips the remaining steps and makes the result false.
            sExcepcion = e.getMessage();
            resultado = false;
        }
        return resultado;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        pbProgreso.setProgress(values[0]);
        pbProgreso.setSecondaryProgress(values[0] + values[1]);
        lblMensaje.setText(sMensaje);
        oSesion.getLibLog().mLog(TAG, sMensaje);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);
        if (aBoolean)
            oSesion.getoActivity().mAjustes();
        else
            oSesion.getoActivity().mMensaje(TAG, sExcepcion);
    }

}
