/*
 * Keeps the app's text items in the local SQLite table Contenido and exchanges them with a remote
 * service. Writes go through mGuardarContenido, either one item at a time or in batched
 * transactions from mSincronizarContenido. Reads join Contenido with Categoria and the user's
 * Opinion row, then map each cursor row to an ObjContenido with its category and opinion. Some
 * query methods return their result, while others place it in the shared session as the content
 * list or the current content. The web methods build a query string, call the service only when a
 * connection exists, and decode the JSON reply with Gson.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * Relies on the inherited sqlLite wrapper and on oSesion, oConfiguracion and oLenguaje. Each query
 * method sets the wrapper's cursor before the matching fill method reads it through getCursor.
 */
public class DatContenido extends Datos {

    private static final String TAG = "DatContenido";

    /**
     * Returns 1 when every block committed and every save was non-negative, otherwise -1. Once the
     * result is -1 it stays -1, because the success step only raises a non-negative result. The
     * block count is size/250 + 1, so 600 items give 3 blocks (0–249, 250–499, 500–599), and 500
     * items also give 3 blocks with the last one empty. An empty list runs one empty transaction
     * and returns 1.
     */
    public long mSincronizarContenido(ArrayList<ObjContenido> pLstContenido) {
        long lRespuesta = 0;
        // Se guardan en bloques de 250 registros por transacción
        int iTransacciones = (pLstContenido.size() / 250) + 1;

        for (int i = 0; i < iTransacciones; i++) {
            try {
                sqlLite.beginTransaction();
                // Math.min clamps the upper bound so the final partial block stops at the list
                // size.
                for (int j = (i * 250); j < Math.min((i + 1) * 250, pLstContenido.size()); j++) {
                    // A failed item is only recorded. The loop continues and the block is still
                    // marked successful, so the other items of that block are committed.
                    if (mGuardarContenido(pLstContenido.get(j)) < 0) lRespuesta = -1;
                }
                sqlLite.setTransactionSuccessful();
                if (lRespuesta >= 0) lRespuesta = 1;
            } catch (Exception ex) {
                lRespuesta = -1;
                oSesion.getLibLog().mLog(TAG, "mSincronizarContenido: " + ex.getMessage());
            } finally {
                sqlLite.endTransaction();
            }
        }
        return lRespuesta;
    }

    /**
     * Stores one item. A positive Id updates that row and, when no row matched, inserts it with
     * the same Id. An Id of zero or less gets a new Id from the user's content sequence. Returns
     * the update count or the insert result, or -1 on exception.
     */
    public long mGuardarContenido(ObjContenido poContenido) {
        long lRespuesta;

        ContentValues valores = new ContentValues();
        // Id_Con is left out here so the update never rewrites the key; it is added only on the
        // two insert paths.
        valores.put("Id_Usu", poContenido.getiIdUsu());
        // getoCategoria() must not be null: this line runs before the try block, so such an
        // exception is not turned into -1.
        valores.put("Id_Cat", poContenido.getoCategoria().getiId());
        valores.put("Con_Nombre", poContenido.getsNombre());
        valores.put("Con_Contenido", poContenido.getsContenido());
        valores.put("Id_Pro", poContenido.getiIdPro());
        valores.put("Con_Actualizado", poContenido.getsActualizado());

        try {
            // Actualiza o crea el contenido en el SQLite
            oSesion.getLibLog().mLog(TAG, poContenido.toString());
            if (poContenido.getiId() > 0) {
                lRespuesta = sqlLite.update("Contenido", valores, "Id_Con = " + poContenido.getiId(), null);
                // Zero rows updated means the item is not stored locally yet, so it is inserted
                // under its own Id.
                if (lRespuesta == 0) {
                    valores.put("Id_Con", poContenido.getiId());
                    lRespuesta = sqlLite.insert("Contenido", null, valores);
                }
            } else {
                // The counter is raised in the configuration first, copied to the session user,
                // then read back as the new key. It advances before the insert, so a failed insert
                // still uses up the number. Example: a sequence of 41 becomes 42, and the row is
                // inserted with Id_Con 42.
                oConfiguracion.setiUsuSecContenido(oConfiguracion.getiUsuSecContenido() + 1);
                oSesion.getoUsuario().setiSecContenido(oConfiguracion.getiUsuSecContenido());
                valores.put("Id_Con", oSesion.getoUsuario().getiSecContenido());
                lRespuesta = sqlLite.insert("Contenido", null, valores);
            }
            mMensajeLog(lRespuesta);
        } catch (Exception ex) {
            lRespuesta = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return lRespuesta;
    }

    /**
     * Deletes the local row whose Id_Con equals piId and returns what the wrapper's delete
     * reports, or -1 if it throws. A separate call, mWSContenidoEliminar, asks the service to
     * delete its copy.
     */
    public int mEliminarOracion(int piId){
        int iRespuesta;
        try{
            iRespuesta = sqlLite.delete("Contenido", "Id_Con = " + piId, null);
        } catch (Exception ex){
            iRespuesta = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return iRespuesta;
    }

    /**
     * Searches by name or by text, ignoring case and accented vowels on the stored side, and
     * places the result list in the session through mLlenarContenidos. The name is compared with
     * the plain search text, while the stored text is compared with the search's encrypted form.
     */
    public void mConsultarContenido(String psNombre) {
        String sNombre = mQuitarAcentos(psNombre);
        if (sNombre != null) {
            // Single quotes are doubled because the search is concatenated into an SQL string
            // literal, e.g. it's becomes it''s. The encryption below is applied to this escaped
            // string.
            sNombre = sNombre.replace("'", "''");
        }
        // The text is stored encrypted (Modelo.mEncriptar), so it is compared with the encrypted
        // search; LOWER makes the cipher of a vowel and of its accented form equal.
        String sTexto = oSesion.getModelo().mEncriptar(sNombre);

        // The fill methods read columns by position: 0 to 6 for the content, 7 to 11 for the
        // category and 12 to 20 for the opinion. The select lists of all query methods and the
        // readers must therefore change together.
        String sCampos = "o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido, " +
                "o.Id_Pro, o.Con_Modificado, o.Con_Actualizado, " +
                "c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, " +
                "IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ";
        // The LEFT JOIN keeps items that have no opinion row; only opinions with Id_OTi 1 are
        // joined, and IFNULL makes visto and descargado 0 for items without one. The INNER JOIN
        // drops items whose category row is missing.
        String sTabla = "Contenido o " +
                "INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat " +
                "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1";
        // LOWER and the nested REPLACE calls fold the stored value to lowercase, with plain a, e,
        // i, o and u in place of accented ones. The search is wrapped in % on both sides so it
        // matches anywhere in the value.
        String sCondicion = "(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(o.Con_Nombre),'á','a'), " +
                "'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sNombre + "%') " +
                "OR REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(o.Con_Contenido),'á','a'), " +
                "'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + sTexto + "%')) ";
        String sOrden = "o.Con_Nombre";

        sqlLite.setCursor(sCampos, sTabla, sCondicion, sOrden);
        mLlenarContenidos();
    }

    /**
     * Runs the same query as mConsultarContenidoPorId but returns the item instead of storing it
     * in the session. When no row matches, the result is a fresh ObjContenido with its defaults.
     */
    public ObjContenido mConsultarContenido(int pContenidoId) {
        String sCampos = "o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido, " +
                "o.Id_Pro, o.Con_Modificado, o.Con_Actualizado, " +
                "c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, " +
                "IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ";
        String sTabla = "Contenido o " +
                "INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat " +
                "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1";
        // The Id is bound as a ? parameter through setCursorIgual, passed in its string form.
        String sCondicion = "o.Id_Con = ?";
        String sOrden = "o.Con_Nombre";

        sqlLite.setCursorIgual(pContenidoId + "", sCampos, sTabla, sCondicion, sOrden);
        return mObtenerContenido();
    }

    /**
     * Puts the single matching item into the session as the current content via mLlenarContenido,
     * or an empty item when none matches.
     */
    public void mConsultarContenidoPorId(int pContenidoId) {
        String sCampos = "o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido, " +
                "o.Id_Pro, o.Con_Modificado, o.Con_Actualizado, " +
                "c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, " +
                "IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ";
        String sTabla = "Contenido o " +
                "INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat " +
                "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1";
        String sCondicion = "o.Id_Con = ?";
        String sOrden = "o.Con_Nombre";

        sqlLite.setCursorIgual(pContenidoId + "", sCampos, sTabla, sCondicion, sOrden);
        mLlenarContenido();
    }

    public void mConsultarContenidoPorFavoritos() {
        String sCampos = "o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido, " +
                "o.Id_Pro, o.Con_Modificado, o.Con_Actualizado, " +
                "c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, " +
                "IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ";
        String sTabla = "Contenido o " +
                "INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat " +
                "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1";
        // Opinion comes from a LEFT JOIN, so items with no opinion row have NULL here and are not
        // returned.
        String sCondicion = "op.Opi_Favorito = 1 ";
        String sOrden = "o.Con_Nombre";

        sqlLite.setCursor(sCampos, sTabla, sCondicion, sOrden);
        mLlenarContenidos();
    }

    /**
     * Returns the items whose Id_Pro equals the given user directly, without storing them in the
     * session. Unlike mLlenarContenidos, a read error yields the rows read so far with no marker
     * item.
     */
    public ArrayList<ObjContenido> mConsultarContenidoPorPropietario(int pUsuPropietario) {
        String sCampos = "o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido, " +
                "o.Id_Pro, o.Con_Modificado, o.Con_Actualizado, " +
                "c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado, " +
                "op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, " +
                "IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ";
        String sTabla = "Contenido o " +
                "INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat " +
                "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1";
        String sCondicion = "o.Id_Pro = ? ";
        String sOrden = "o.Con_Nombre";

        sqlLite.setCursorIgual(pUsuPropietario + "", sCampos, sTabla, sCondicion, sOrden);
        return mLlenarMisContenidos();
    }

    /**
     * Asks the service to delete an item for a user. The reply's message is only logged and
     * nothing is returned, so the caller cannot see an error or a missing connection.
     */
    public void mWSContenidoEliminar(int pId, int pUsuId){
        String sParametros;
        String sURL;
        String sDatosHTML = "";

        sParametros = "&Id=" + pId + "&IdUsu=" + pUsuId;
        sURL = URL_ORACION_ELIMINAR + sParametros;

        if(isInternet()) {
            ObjRespuestaWS oRespuestaWS;
            try {
                sDatosHTML = getContenidoHTML(sURL);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatosHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG,"Mensaje: " + oRespuestaWS.getsMensaje(), sDatosHTML);
            } catch (Exception ex) {
                oSesion.getLibLog().mLog(TAG,"mWSContenidoEliminar: " + ex.getMessage(), sDatosHTML);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Sends the item to the service. As with mWSContenidoEliminar, the outcome is only logged.
     */
    public void mWSContenidoGuardar(ObjContenido poOracion){
        String sParametros;
        String sURL;
        String sDatosHTML = "";

        // mBase64 encodes the name and text so they can travel in the query string; the numeric
        // ids are appended as they are. getoCategoria() must not be null here.
        sParametros = "&Id=" + poOracion.getiId() +
                "&IdUsu=" + poOracion.getiIdUsu() + "&IdPro=" + poOracion.getiIdPro() +
                "&IdCat=" + poOracion.getoCategoria().getiId() +
                "&Nombre=" + mBase64(poOracion.getsNombre()) +
                "&Contenido=" + mBase64(poOracion.getsContenido());
        sURL = URL_ORACION_GUARDAR + sParametros;

        if(isInternet()) {
            ObjRespuestaWS oRespuestaWS;
            try {
                sDatosHTML = getContenidoHTML(sURL);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatosHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG,"Mensaje: " + oRespuestaWS.getsMensaje(), sDatosHTML);
            } catch (Exception ex) {
                oSesion.getLibLog().mLog(TAG,"mWSContenidoGuardar: " + ex.getMessage(), sDatosHTML);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Returns null when there is no connection. Returns an empty ObjRespuestaWS when the call, the
     * JSON decoding or the log line fails, and otherwise the decoded reply.
     */
    public ObjRespuestaWS mContenido(int pId){
        ObjRespuestaWS oRespuestaWS = null;
        String sParametros;
        String sURL;
        String sDatosHTML = "";

        sParametros = "&id=" + pId;
        sURL = URL_ORACION + sParametros;

        if(isInternet()) {
            try {
                sDatosHTML = getContenidoHTML(sURL);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatosHTML, ObjRespuestaWS.class);
                // The size call is inside the try, so a reply without a content list is replaced
                // by the empty response in the catch block.
                oSesion.getLibLog().mLog(TAG,"Contenidos: " + oRespuestaWS.getLstOraciones().size(), sDatosHTML);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG,"mOracion: " + ex.getMessage(), sDatosHTML);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    /**
     * Follows the same result rules as mContenido; mCodificarURL URL-encodes the search text.
     */
    public ObjRespuestaWS mContenidos(String psNombre){
        ObjRespuestaWS oRespuestaWS = null;
        String sParametros;
        String sURL;
        String sDatosHTML = "";

        sParametros = "&buscar=" + mCodificarURL(psNombre);
        sURL = URL_ORACIONES + sParametros;

        if(isInternet()) {
            try {
                sDatosHTML = getContenidoHTML(sURL);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatosHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG,"Contenidos: " + oRespuestaWS.getLstOraciones().size(), sDatosHTML);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG,"mContenidos: " + ex.getMessage(), sDatosHTML);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    /**
     * Reads every row of the current cursor into a new list and replaces the session's content
     * list with it. On an exception it logs the error and appends one marker item, placed after
     * any rows already read. The marker has Id -1, the localized query-error text as its name and
     * an empty category.
     */
    private void mLlenarContenidos() {
        ObjContenido oContenido;

        ArrayList<ObjContenido> lstContenidos = new ArrayList<>();
        try {
            Cursor c = sqlLite.getCursor();
            while (c.moveToNext()) {
                oContenido = new ObjContenido();
                oContenido.setiId(c.getInt(0));
                oContenido.setiIdUsu(c.getInt(1));
                oContenido.setsNombre(c.getString(2));
                oContenido.setsContenido(c.getString(3));
                oContenido.setiIdPro(c.getInt(4));
                oContenido.setiModificado(c.getInt(5));
                oContenido.setsActualizado(c.getString(6));
                oContenido.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjCategoria oCategoria = new ObjCategoria();
                oCategoria.setiId(c.getInt(7));
                oCategoria.setsIdIdi(c.getString(8));
                oCategoria.setsNombre(c.getString(9));
                oCategoria.setsImagen(c.getString(10));
                oCategoria.setsActualizado(c.getString(11));

                ObjOpinion oOpinion = new ObjOpinion();
                // The opinion takes the content's Id, matching the join key o.Id_Con = op.Id_Opi.
                oOpinion.setiId(oContenido.getiId());
                oOpinion.setiMeGusta(c.getInt(12));
                oOpinion.setiEstrellas(c.getInt(13));
                oOpinion.setiCorregir(c.getInt(14));
                oOpinion.setiVisto(c.getInt(15));
                oOpinion.setiDescargado(c.getInt(16));
                oOpinion.setiFavorito(c.getInt(17));
                oOpinion.setsComentarios(c.getString(18));
                oOpinion.setiExcluido(c.getInt(19));
                oOpinion.setiIdOTi(c.getInt(20));

                oContenido.setoCategoria(oCategoria);
                oContenido.setoOpinion(oOpinion);
                lstContenidos.add(oContenido);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
            oContenido = new ObjContenido();
            oContenido.setiId(-1);
            oContenido.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            oContenido.setoCategoria(new ObjCategoria());
            lstContenidos.add(oContenido);
        }
        oSesion.setLstContenidos(lstContenidos);
    }

    /**
     * Reads at most the first cursor row into the session's current content; with no rows, the
     * session gets an ObjContenido with its defaults. Unlike the list readers it stops at column
     * 19, so the opinion's type id keeps its default.
     */
    private void mLlenarContenido() {
        ObjContenido oContenido = new ObjContenido();
        try {
            Cursor c = sqlLite.getCursor();
            if (c.moveToNext()) {
                oContenido.setiId(c.getInt(0));
                oContenido.setiIdUsu(c.getInt(1));
                oContenido.setsNombre(c.getString(2));
                oContenido.setsContenido(c.getString(3));
                oContenido.setiIdPro(c.getInt(4));
                oContenido.setiModificado(c.getInt(5));
                oContenido.setsActualizado(c.getString(6));
                oContenido.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjCategoria oCategoria = new ObjCategoria();
                oCategoria.setiId(c.getInt(7));
                oCategoria.setsIdIdi(c.getString(8));
                oCategoria.setsNombre(c.getString(9));
                oCategoria.setsImagen(c.getString(10));
                oCategoria.setsActualizado(c.getString(11));

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(oContenido.getiId());
                oOpinion.setiMeGusta(c.getInt(12));
                oOpinion.setiEstrellas(c.getInt(13));
                oOpinion.setiCorregir(c.getInt(14));
                oOpinion.setiVisto(c.getInt(15));
                oOpinion.setiDescargado(c.getInt(16));
                oOpinion.setiFavorito(c.getInt(17));
                oOpinion.setsComentarios(c.getString(18));
                oOpinion.setiExcluido(c.getInt(19));

                oContenido.setoOpinion(oOpinion);
                oContenido.setoCategoria(oCategoria);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
            // On error the partly filled object gets Id -1 and the localized error text, so
            // callers can tell it apart from a real item.
            oContenido.setiId(-1);
            oContenido.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            oContenido.setoCategoria(new ObjCategoria());
        }
        oSesion.setoContenido(oContenido);
    }

    /**
     * Reader for mConsultarContenidoPorPropietario. It maps rows like mLlenarContenidos but
     * returns the list and leaves the session untouched.
     */
    private ArrayList<ObjContenido> mLlenarMisContenidos() {
        ObjContenido oContenido;
        ArrayList<ObjContenido> lstContenidos = new ArrayList<>();

        try {
            Cursor c = sqlLite.getCursor();
            while (c.moveToNext()) {
                oContenido = new ObjContenido();
                oContenido.setiId(c.getInt(0));
                oContenido.setiIdUsu(c.getInt(1));
                oContenido.setsNombre(c.getString(2));
                oContenido.setsContenido(c.getString(3));
                oContenido.setiIdPro(c.getInt(4));
                oContenido.setiModificado(c.getInt(5));
                oContenido.setsActualizado(c.getString(6));
                oContenido.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjCategoria oCategoria = new ObjCategoria();
                oCategoria.setiId(c.getInt(7));
                oCategoria.setsIdIdi(c.getString(8));
                oCategoria.setsNombre(c.getString(9));
                oCategoria.setsImagen(c.getString(10));
                oCategoria.setsActualizado(c.getString(11));

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(oContenido.getiId());
                oOpinion.setiMeGusta(c.getInt(12));
                oOpinion.setiEstrellas(c.getInt(13));
                oOpinion.setiCorregir(c.getInt(14));
                oOpinion.setiVisto(c.getInt(15));
                oOpinion.setiDescargado(c.getInt(16));
                oOpinion.setiFavorito(c.getInt(17));
                oOpinion.setsComentarios(c.getString(18));
                oOpinion.setiExcluido(c.getInt(19));
                oOpinion.setiIdOTi(c.getInt(20));

                oContenido.setoOpinion(oOpinion);
                oContenido.setoCategoria(oCategoria);
                lstContenidos.add(oContenido);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return lstContenidos;
    }

    /**
     * Reader for mConsultarContenido(int). It works like mLlenarContenido, including the -1 marker
     * on error, but returns the object instead of storing it.
     */
    private ObjContenido mObtenerContenido() {
        ObjContenido oContenido = new ObjContenido();
        try {
            Cursor c = sqlLite.getCursor();
            if (c.moveToNext()) {
                oContenido.setiId(c.getInt(0));
                oContenido.setiIdUsu(c.getInt(1));
                oContenido.setsNombre(c.getString(2));
                oContenido.setsContenido(c.getString(3));
                oContenido.setiIdPro(c.getInt(4));
                oContenido.setiModificado(c.getInt(5));
                oContenido.setsActualizado(c.getString(6));
                oContenido.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjCategoria oCategoria = new ObjCategoria();
                oCategoria.setiId(c.getInt(7));
                oCategoria.setsIdIdi(c.getString(8));
                oCategoria.setsNombre(c.getString(9));
                oCategoria.setsImagen(c.getString(10));
                oCategoria.setsActualizado(c.getString(11));

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(oContenido.getiId());
                oOpinion.setiMeGusta(c.getInt(12));
                oOpinion.setiEstrellas(c.getInt(13));
                oOpinion.setiCorregir(c.getInt(14));
                oOpinion.setiVisto(c.getInt(15));
                oOpinion.setiDescargado(c.getInt(16));
                oOpinion.setiFavorito(c.getInt(17));
                oOpinion.setsComentarios(c.getString(18));
                oOpinion.setiExcluido(c.getInt(19));

                oContenido.setoOpinion(oOpinion);
                oContenido.setoCategoria(oCategoria);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
            oContenido.setiId(-1);
            oContenido.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            oContenido.setoCategoria(new ObjCategoria());
        }
        return oContenido;
    }
}
