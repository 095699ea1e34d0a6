/*
 * Keeps the local achievement tables in step with the server and with the current user's progress.
 * Server achievements come from mLogros and are written locally by mSincronizarLogro through
 * mGuardarLogro, in transactions of 250 rows. mConsultarLogros then reads them back, keeping only
 * the next level of each achievement type the user has not earned. Earned achievements are stored
 * in Usuario_Logro locally with mGuardarUsuarioLogro and reported remotely with
 * mUsuarioLogroGuardar.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjLogro;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

public class DatLogro extends Datos {
    final private static String TAG = "DatLogro";

    /**
     * Writes in pages of 250, each in its own transaction. iPagina is size / 250 + 1, so 600
     * achievements give 3 pages covering indexes 0–249, 250–499 and 500–599. An empty list gives
     * one empty page and a result of 1.
     */
    public long mSincronizarLogro(ArrayList<ObjLogro> pLogro) {
        long lResultado = 0;
        int iPagina = pLogro.size() / 250 + 1;

        for (int i = 0; i < iPagina; i++) {
            try {
                sqlLite.beginTransaction();
                for (int j = i * 250; j < pLogro.size() && j < (i + 1) * 250; j++) {
                    // Once any save returns a negative value, the result stays -1, because the
                    // check below only raises a non-negative result to 1.
                    if (mGuardarLogro(pLogro.get(j)) < 0) lResultado = -1;
                }
                // Reached only when the page's loop did not throw; endTransaction in the finally
                // block closes the transaction on both paths.
                sqlLite.setTransactionSuccessful();
                if (lResultado >= 0) lResultado = 1;
            } catch (Exception ex) {
                lResultado = -1;
                oSesion.getLibLog().mLog(TAG, "mSicronizarTienda: " + ex.getMessage());
            } finally {
                sqlLite.endTransaction();
            }
        }
        return lResultado;
    }

    public long mGuardarLogro(ObjLogro oLogro) {
        ContentValues oAtributos = new ContentValues();

        oAtributos.put("Id_LTi", oLogro.getiIdLTi());
        oAtributos.put("Log_Nombre", oLogro.getsNombre());
        oAtributos.put("Log_Descripcion", oLogro.getsDescripcion());
        oAtributos.put("Log_Imagen", oLogro.getsImagen());
        oAtributos.put("Log_Nivel", oLogro.getiNivel());
        oAtributos.put("Log_Puntos", oLogro.getiPuntos());
        oAtributos.put("Log_Objetivo", oLogro.getiObjetivo());
        oAtributos.put("Log_Activo", oLogro.getiActivo());
        oAtributos.put("Log_Actualizado", oLogro.getsActualizado());

        // mGuardarRegistro receives the table, the key column, a log text, the id and the values;
        // Id_Log is not put in oAtributos but is passed separately.
        return mGuardarRegistro("Logro", "Id_Log", oLogro.toString(), oLogro.getiId(), oAtributos);
    }

    public void mConsultarLogros() {

        // The subquery finds, for each type Id_LTi, the lowest Log_Nivel among achievements not
        // yet in Usuario_Logro. Joining back on type and level returns those full rows, so with
        // levels 1 and 2 of a type and level 1 already earned, only level 2 is listed. Two rows of
        // one type that share that level are both returned.
        sqlLite.setCursor("l.Id_Log, l.Id_LTi, l.Log_Nombre, l.Log_Descripcion"
                        + ", l.Log_Imagen, l.Log_Nivel, l.Log_Puntos"
                        + ", l.Log_Objetivo, l.Log_Activo, l.Log_Actualizado ",
                "Logro l INNER JOIN ("
                        + "SELECT Id_LTi,  MIN(Log_Nivel) Log_Nivel FROM   Logro L "
                        + "WHERE Id_Log NOT IN ("
                        + "SELECT Id_Log FROM Usuario_Logro) "
                        + "GROUP BY Id_LTi) UL ON L.Id_LTi = UL.Id_LTi AND L.Log_Nivel = UL.Log_Nivel ",
                "l.Id_Log > 0", "l.Log_Nombre");
        // The rows go to the session through oSesion.setLstLogros rather than being returned.
        mLlenarLogros();
    }

    /**
     * Cantidad de registro de UsuarioLogro.
     *
     * @return int
     */
    public int mContarUsuarioLogro() {
        // Counts every Usuario_Logro row with an Id_Usu of 0 or more; the filter is not tied to
        // the session user.
        sqlLite.setCursor("Id_Log", "Usuario_Logro l", "Id_Usu >= 0 ", "Id_Log");
        return sqlLite.getCursor().getCount();
    }

    public long mGuardarUsuarioLogro(int iId) {
        long lResultado;

        ContentValues oAtributos = new ContentValues();

        // The row is tied to the session user and stamped with oConfiguracion.mFecha().
        oAtributos.put("Id_Usu", oSesion.getoUsuario().getiId());
        oAtributos.put("Id_Log", iId);
        oAtributos.put("ULo_Actualizado", oConfiguracion.mFecha());

        try {
            String sMensaje = "ObjUsuarioLogo: "
                    + "{ IdUsu: " + oSesion.getoUsuario().getiId() + ", "
                    + "IdLog: " + iId + ", "
                    + "Actualizado: " + oConfiguracion.mFecha();
            oSesion.getLibLog().mLog(TAG, sMensaje);
            lResultado = sqlLite.insert("Usuario_Logro", null, oAtributos);
            mMensajeLog(lResultado);
        } catch (Exception ex) {
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        return lResultado;
    }

    /**
     * Consulta los id de los logros del usuario.
     */
    public ArrayList<Integer> mConsultarUsuarioLogro() {
      // Runs the same query as mContarUsuarioLogro, with the ids read by mLlenarId.
      sqlLite.setCursor("Id_Log", "Usuario_Logro l", "Id_Usu >= 0 ", "Id_Log");
      return mLlenarId();
    }

    /**
     * Returns null when offline, and an empty ObjRespuestaWS when the download, the parse or the
     * count of getLstLogros() throws.
     */
    public ObjRespuestaWS mLogros() {
        String sURL;
        String sMensaje;
        String sJson = "";
        ObjRespuestaWS oRespuestaWS = null;

        sURL = URL_LOGROS;

        if (isInternet()) {
            try {
                sJson = getContenidoHTML(sURL);
                Gson parser = new Gson();
                oRespuestaWS = parser.fromJson(sJson, ObjRespuestaWS.class);
                sMensaje = "Logro: " + oRespuestaWS.getLstLogros().size();
                oSesion.getLibLog().mLog(TAG, sMensaje, sJson);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mLogros: " + sMensaje, sJson);
            }
        } else {
            sMensaje = oLenguaje.getsSinInternet();
            oSesion.getLibLog().mLog(TAG, sMensaje);
        }

        return oRespuestaWS;
    }

    /**
     * Reports an earned achievement for the session user to the server. The reply message is only
     * logged, and nothing is sent without a connection.
     */
    public void mUsuarioLogroGuardar(int iId) {
        String sParametros = "&IdLog=" + iId +
                "&IdUsu=" + oSesion.getoUsuario().getiId();
        String sURL;
        String sMensaje = "";
        String sJsonEntrada = "";

        sURL = URL_LOGRO_GUARDAR + sParametros;
        if (isInternet()) {
            try {
                sJsonEntrada = getContenidoHTML(sURL);
                Gson parser = new Gson();
                ObjRespuestaWS oRespuestaWS = parser.fromJson(sJsonEntrada, ObjRespuestaWS.class);
                sMensaje = oRespuestaWS.getsMensaje();

                oSesion.getLibLog().mLog(TAG, "Mensaje: " + sMensaje, sJsonEntrada);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oSesion.getLibLog().mLog(TAG, "mWSContenidoGuardar: " + sMensaje, sJsonEntrada);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Maps columns 0–9 in the order of the SELECT in mConsultarLogros. On a read error, the rows
     * read so far are still stored in the session.
     */
    private void mLlenarLogros() {
        ArrayList<ObjLogro> aLogro = new ArrayList<>();

        ObjLogro oLogro;

        try {
            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                oLogro = new ObjLogro();
                oLogro.setiId(cursor.getInt(0));
                oLogro.setiIdLTi(cursor.getInt(1));
                oLogro.setsNombre(cursor.getString(2));
                oLogro.setsDescripcion(cursor.getString(3));
                oLogro.setsImagen(cursor.getString(4));
                oLogro.setiNivel(cursor.getInt(5));
                oLogro.setiPuntos(cursor.getInt(6));
                oLogro.setiObjetivo(cursor.getInt(7));
                oLogro.setiActivo(cursor.getInt(8));
                oLogro.setsActualizado(cursor.getString(9));
                aLogro.add(oLogro);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        oSesion.setLstLogros(aLogro);
    }
}
