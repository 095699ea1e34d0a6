/*
 * Downloads one content item by its id and saves it locally on a background thread, behind the
 * activity's progress bar. The result is the id from mGuardarContenido, and 0 covers every
 * failure: offline, an exception, or a save returning 0 or less. On success the item's opinion is
 * flagged as downloaded and saved, the optional download and image icons are swapped, and
 * mConsultarContenidosWS is called. On failure the save-error text is shown together with
 * sExcepcion.
 */
package top.selvizo.misnotas.modelo.hilo;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.modelo.ModOpinion;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjSesion;

public class HiloGuardarOracion  extends AsyncTask {
    private static final String TAG = "HiloGuardarOracion";
    private String sExcepcion;
    private ObjSesion oSesion = ObjSesion.getInstance();
    private ModContenido modOracion = ModContenido.getInstance();
    private ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    private ObjContenido oObjeto;
    private ImageView imaDescargar;
    private ImageView imaImagen;

    /**
     * With this constructor both image views stay null, so onPostExecute skips the icon changes.
     */
    public HiloGuardarOracion(ObjContenido hObjeto) {
        oObjeto = hObjeto;
    }

    public HiloGuardarOracion(ObjContenido hObjeto, ImageView hDescargar, ImageView hImagen) {
        oObjeto = hObjeto;
        imaDescargar = hDescargar;
        imaImagen = hImagen;
    }

    @Override
    protected Long doInBackground(Object[] object) {
        long lIdInsertado = 0L;
        try {
            // When offline, nothing is queried; the result stays 0 and the connection-check text
            // becomes the message.
            if (modOracion.isOnline()) {
                ObjContenido oConsultado = modOracion.mConsultarContenido(oObjeto.getiId());
                // The downloaded text replaces the local one before saving; a failed download
                // throws and nothing is saved. It comes encrypted and mGuardarContenido encrypts it
                // again in this object, so it is decrypted before and put back readable after.
                String sTexto = modOracion.mDesencriptar(oConsultado.getsContenido());
                oObjeto.setsContenido(sTexto);
                lIdInsertado = modOracion.mGuardarContenido(oObjeto);
                oObjeto.setsContenido(sTexto);
                if (lIdInsertado > 0) {
                    // Compares the content as received, before decryption; when it equals the
                    // language's download-error text, the item stays saved but its opinion is not
                    // flagged as downloaded.
                    if (!oConsultado.getsContenido().equals(oLenguaje.getsErrorDescarga())) {
                        oObjeto.getoOpinion().setiDescargado(1);
                        ModOpinion.getInstance().mGuardarOpinion(oObjeto.getoOpinion());
                    }
                } else {
                    oSesion.getLibLog().mLog(TAG, oLenguaje.getsGuardarError());
                }
            } else {
                sExcepcion = oLenguaje.getsConexionVerificar();
            }
        } catch (Exception e) {
            sExcepcion = e.getMessage();
        }
        return lIdInsertado;
    }

    @Override
    protected void onPreExecute() {
        oSesion.getoActivity().mMostrarBarraProgreso(true);
    }

    @Override
    protected void onPostExecute(Object hId) {
        oSesion.getoActivity().mMostrarBarraProgreso(false);
        if ((long)hId > 0) {
            // Hides the download icon and shows the image once the item is stored locally.
            if (imaDescargar != null)
                imaDescargar.setVisibility(View.GONE);
            if (imaImagen != null)
                imaImagen.setVisibility(View.VISIBLE);
            modOracion.mConsultarContenidosWS("");
        } else
            oSesion.getoActivity().mMensaje(TAG, oSesion.getoLenguaje().getsGuardarError() + " " + sExcepcion);
    }

}
