/*
 * Reads, writes and syncs lists of notes, both in the local SQLite store reached through the
 * inherited sqlLite helper and on a remote web service. Each query method first prepares a cursor
 * with setCursor or setCursorIgual and then calls a private filler that reads that cursor by
 * column position, so the column order in each SELECT must match the getInt/getString indexes in
 * its filler. Opinion rows are left-joined with Id_OTi 2 for lists and Id_OTi 1 for contents.
 * Remote calls check isInternet first, append a query string to a URL constant and parse the JSON
 * reply with Gson into ObjRespuestaWS.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

public class DatLista extends Datos {
    //<editor-fold desc="Public">
    /**
     * Consulta una lista.
     *
     * @param iId Identificador de la lista
     * @return Lista
     */
    public ObjLista mConsultarLista(int iId) {
        // The id is passed as text and bound to the ? in the WHERE clause. Because the opinion
        // join is a LEFT JOIN, a list with no opinion row still comes back, with Visto and
        // Descargado forced to 0 by IFNULL. Columns 0–7 are list fields and 8–16 are opinion
        // fields, in the order mObtenerLista reads them.
        sqlLite.setCursorIgual(iId + "", "l.Id_Lis, l.Id_Usu, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido"
                + ", l.Id_Pro, l.Lis_Modificado, l.Lis_Actualizado"
                + ", op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), "
                + "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, "
                + "op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2",
                "l.Id_Lis = ? ", "l.Lis_Nombre");
        // mObtenerLista reads only the first row, so it returns null when the id does not exist or
        // the read fails.
        return mObtenerLista();
    }

    /**
     * Consulta todas las listas de un usuario.
     *
     * @param iIdPropietario Identificador del dueño de las listas
     */
    public ArrayList<ObjLista> mConsultarListasPorPropietario(int iIdPropietario) {
        // Uses the same columns and join as mConsultarLista but filters on Id_Pro, so every list
        // of that owner is returned, ordered by name.
        sqlLite.setCursorIgual(iIdPropietario + "", "l.Id_Lis, l.Id_Usu, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido"
                + ", l.Id_Pro, l.Lis_Modificado, l.Lis_Actualizado"
                + ", op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), "
                + "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, "
                + "op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2",
                "l.Id_Pro = ? ", "l.Lis_Nombre");
        // Unlike mConsultarListas, the rows are returned to the caller and not stored in the
        // session. On a read error, the rows gathered so far are returned with no marker entry.
        return mLlenarMisListas();
    }

    /**
     * Consulta el total de listas por palabra
     */
    public void mConsultarListas(String sPalabra) {
        // The search word is embedded in the SQL text rather than bound, so single quotes are
        // doubled below; for example, O'Hara becomes O''Hara inside the literal.
        String sQuery = mQuitarAcentos(sPalabra);
        // Escapa las comillas simples para no romper la consulta
        if (sQuery != null) {
            sQuery = sQuery.replace("'", "''");
        }

        // The name column is lowercased and its accented vowels á, é, í, ó and ú are replaced with
        // plain ones before being matched with LIKE against %word%. A search for cancion therefore
        // matches a list named Canción, which becomes canción and then cancion.
        sqlLite.setCursor("l.Id_Lis, l.Id_Usu, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido"
                        + ", l.Id_Pro, l.Lis_Modificado, l.Lis_Actualizado"
                        + ", op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), "
                        + "IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, "
                        + "op.Id_OTi "
                        , "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2"
                        , "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(l.Lis_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') "
                        + "like LOWER('%" + sQuery + "%') ", "l.Lis_Nombre");
        // Results are not returned; mLlenarListas publishes them through oSesion.setLstListas.
        mLlenarListas();
    }

    /**
     * Consulta las oraciones de la lista
     *
     * @param sListas Identificadores de las oraciones que contienen la lista
     */
    public ArrayList<ObjContenido> mConsultarListasOraciones(String sListas) {

        // Returns contents with their category and opinion, the opinion joined with Id_OTi 1. The
        // INNER JOIN drops any content whose category row is missing. The IN list is built by
        // mListaIds, which keeps only numeric ids.
        sqlLite.setCursor("o.Id_Con, o.Id_Usu, o.Con_Nombre, o.Con_Contenido"
                        + ", o.Id_Pro, o.Con_Modificado, o.Con_Actualizado"
                        + ", c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen"
                        + ", c.Cat_Actualizado"
                        + ", op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir"
                        + ", IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado,0), op.Opi_Favorito"
                        + ", op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi "
                , "Contenido o INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat "
                        + "LEFT JOIN Opinion op ON o.Id_Con = op.Id_Opi AND op.Id_OTi = 1"
                , "o.Id_Con IN ( " + mListaIds(sListas) + " )", null);

        return mLlenarListasOraciones();
    }

    /**
     * Guarda una lista.
     *
     * @param lista Lista
     * @return Resultado de la consulta, -1 si falla la consulta
     */
    public long mGuardarLista(ObjLista lista) {
        long lResultado;

        // Id_Lis is left out here so the update path does not rewrite the key; it is added only
        // when a row must be inserted.
        ContentValues oAtributos = new ContentValues();

        oAtributos.put("Id_Usu", lista.getiIdUsu());
        oAtributos.put("Lis_Nombre", lista.getsNombre());
        oAtributos.put("Lis_Descripcion", lista.getsDescripcion());
        oAtributos.put("Lis_Contenido", lista.getsContenido());
        oAtributos.put("Id_Pro", lista.getiIdPro());
        oAtributos.put("Lis_Modificado", lista.getiModificado());

        try {
            oSesion.getLibLog().mLog(TAG, lista.toString());
            // A positive id means the list already has an identity, so the row is updated in
            // place. If no row matched (update returned 0), it is inserted keeping that same id.
            if (lista.getiId() > 0) {
                // Intenta cambiarlo
                lResultado = sqlLite.update("Lista", oAtributos,
                        "Id_Lis = " + lista.getiId(), null);

                if (lResultado == 0) {
                    // Si no existe lo crea con el mismo id
                    oAtributos.put("Id_Lis", lista.getiId());
                    lResultado = sqlLite.insert("Lista", null, oAtributos);
                }
            } else {
                // A new list gets the next value of the user's list counter from oConfiguracion;
                // for example, a stored counter of 7 gives id 8. The counter is saved to the
                // configuration and to the session user before the insert runs, so it has already
                // advanced even if the insert then fails or throws.
                int iSecLista = oConfiguracion.getiUsuSecLista() + 1; //Consecutivo
                oConfiguracion.setiUsuSecLista(iSecLista);
                oSesion.getoUsuario().setiSecLista(iSecLista);
                oAtributos.put("Id_Lis", iSecLista);
                lResultado = sqlLite.insert("Lista", null, oAtributos);
            }
            mMensajeLog(lResultado);
        } catch (Exception ex) {
            // Any exception is reported as -1, matching the documented failure value.
            lResultado = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        return lResultado;
    }

    /**
     * Elmiina una lista.
     *
     * @param iId Identificador de la lista
     * @return Numero de lista eliminadas cero si no la encontro, -1 si genera error
     */
    public int mEliminarLista(int iId) {
        int iResultado;

        try {
            // iId is an int, so concatenating it yields a plain number in the WHERE clause. delete
            // returns the number of rows removed, which is 0 when no list has that id.
            String sWhere = "Id_Lis = " + iId;
            iResultado = sqlLite.delete("Lista", sWhere, null);
        } catch (Exception ex) {
            iResultado = -1;
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        return iResultado;
    }

    /**
     * Elimina una lista online.
     *
     * @param iId    Identificacor de la lista.
     * @param iIdUsu Identificador del usuario.
     */
    public void mListaEliminar(int iId, int iIdUsu) {
        // Nothing is returned: the server's reply message is only logged, and with no connection
        // the request is not sent at all.
        String sParametros = "&Id=" + iId +
                "&IdUsu=" + iIdUsu;
        String sURL;
        String sMensaje = "";
        String sJsonEntrada = "";

        sURL = URL_LISTA_ELIMINAR + sParametros;
        if (isInternet()) {
            try {
                sJsonEntrada = getContenidoHTML(sURL);
                Gson parser = new Gson();
                ObjRespuestaWS oRespuestaWS = parser.fromJson(sJsonEntrada, ObjRespuestaWS.class);
                sMensaje = oRespuestaWS.getsMensaje();

                oSesion.getLibLog().mLog(TAG, "Mensaje: " + sMensaje, sJsonEntrada);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oSesion.getLibLog().mLog(TAG, "mListaEliminar: " + sMensaje, sJsonEntrada);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Guarda una lista online.
     *
     * @param lista    Lista
     */
    public void mListaGuardar(ObjLista lista) {
        // Name, description and content are encoded with mBase64 before being appended, so free
        // text does not break the query string; ids go as plain numbers. As in mListaEliminar, the
        // outcome is only logged.
        String sParametros = "&Id=" + lista.getiId() +
                "&IdUsu=" + lista.getiIdUsu() +
                "&IdPro=" + lista.getiIdPro()+
                "&Nombre=" + mBase64(lista.getsNombre()) +
                "&Descripcion=" + mBase64(lista.getsDescripcion()) +
                "&Contenido=" + mBase64(lista.getsContenido());
        String sURL;
        String sMensaje = "";
        String sJsonEntrada = "";

        sURL = URL_LISTA_GUARDAR + sParametros;
        if (isInternet()) {
            try {
                sJsonEntrada = getContenidoHTML(sURL);
                Gson parser = new Gson();
                ObjRespuestaWS oRespuestaWS = parser.fromJson(sJsonEntrada, ObjRespuestaWS.class);
                sMensaje = oRespuestaWS.getsMensaje();

                oSesion.getLibLog().mLog(TAG, "Mensaje: " + sMensaje, sJsonEntrada);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oSesion.getLibLog().mLog(TAG, "mWSListaGuardar: " + sMensaje, sJsonEntrada);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Fetches one list from the server by id. It returns null when there is no connection, and a
     * new empty ObjRespuestaWS when the download, the JSON parse or the count of getLstListas()
     * throws, so callers must handle both cases.
     */
    public ObjRespuestaWS mLista(int iId) {
        String sURL;
        String sMensaje;
        String sJson = "";
        ObjRespuestaWS oRespuestaWS = null;

        sURL = URL_LISTA + "&id=" + iId;

        if (isInternet()) {

            try {
                sJson = getContenidoHTML(sURL);
                Gson parser = new Gson();
                oRespuestaWS = parser.fromJson(sJson, ObjRespuestaWS.class);
                sMensaje = "Listas optenidas: " + oRespuestaWS.getLstListas().size();
                oSesion.getLibLog().mLog(TAG, sMensaje, sJson);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mLista: " + sMensaje, sJson);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    /**
     * Has the same null and empty-result contract as mLista, but the search text goes through
     * mCodificarURL before being appended as the buscar parameter.
     */
    public ObjRespuestaWS mListas(String sBuscar) {
        String sURL;
        String sMensaje;
        String sJson = "";
        ObjRespuestaWS oRespuestaWS = null;

        sURL = URL_LISTAS + "&buscar=" + mCodificarURL(sBuscar);

        if (isInternet()) {

            try {
                sJson = getContenidoHTML(sURL);
                Gson parser = new Gson();
                oRespuestaWS = parser.fromJson(sJson, ObjRespuestaWS.class);
                sMensaje = "Listas optenidas: " + oRespuestaWS.getLstListas().size();
                oSesion.getLibLog().mLog(TAG, sMensaje, sJson);
            } catch (Exception ex) {
                sMensaje = ex.getMessage();
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mListas: " + sMensaje, sJson);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }
    //</editor-fold>


    //<editor-fold desc="Private">
    /**
     * Arma la lista de identificadores numéricos separados por coma.
     *
     * @param sListas Identificadores separados por coma
     * @return Identificadores numéricos separados por coma
     */
    private String mListaIds(String sListas) {
        // Splits on commas, trims each piece, skips empty pieces and drops, with a log entry, any
        // piece that fails Long.parseLong. For input "3, x,,7" the result is "3, 7". Null input,
        // or input with no valid number, gives an empty string.
        StringBuilder sbIds = new StringBuilder();
        if (sListas != null) {
            for (String sId : sListas.split(",")) {
                String sValor = sId.trim();
                if (sValor.isEmpty()) {
                    continue;
                }
                try {
                    long lId = Long.parseLong(sValor);
                    if (sbIds.length() > 0) {
                        sbIds.append(", ");
                    }
                    sbIds.append(lId);
                } catch (NumberFormatException ex) {
                    oSesion.getLibLog().mLog(TAG, ex.getMessage());
                }
            }
        }
        return sbIds.toString();
    }

    /**
     * Obtiene la información de la lista.
     *
     * @return Lista
     */
    private ObjLista mObtenerLista() {

        // The list stays null unless a row is found, so null is the caller's signal for both not
        // found and a read error.
        ObjLista lista = null;
        try {
            Cursor cursor;
            cursor = sqlLite.getCursor();

            // moveToNext on a fresh cursor lands on the first row; only that row is read, even if
            // more rows match.
            if (cursor.moveToNext()) {
                lista = new ObjLista();
                lista.setiId(cursor.getInt(0));
                lista.setiIdUsu(cursor.getInt(1));
                lista.setsNombre(cursor.getString(2));
                lista.setsDescripcion(cursor.getString(3));
                lista.setsContenido(cursor.getString(4));
                lista.setiIdPro(cursor.getInt(5));
                lista.setiModificado(cursor.getInt(6));
                lista.setsActualizado(cursor.getString(7));
                lista.seteTipoObjeto(ETipoObjeto.NORMAL);

                // The opinion takes the list's id rather than a column from the opinion table, so
                // its id is set even when the left join found no opinion row.
                ObjOpinion oObjOpinion = new ObjOpinion();
                oObjOpinion.setiId(lista.getiId());
                oObjOpinion.setiMeGusta(cursor.getInt(8));
                oObjOpinion.setiEstrellas(cursor.getInt(9));
                oObjOpinion.setiCorregir(cursor.getInt(10));
                oObjOpinion.setiVisto(cursor.getInt(11));
                oObjOpinion.setiDescargado(cursor.getInt(12));
                oObjOpinion.setiFavorito(cursor.getInt(13));
                oObjOpinion.setsComentarios(cursor.getString(14));
                oObjOpinion.setiExcluido(cursor.getInt(15));
                oObjOpinion.setiIdOTi(cursor.getInt(16));
                lista.setoOpinion(oObjOpinion);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return lista;
    }

    /**
     * Reads every row of the current cursor into lists, using the same column layout as
     * mObtenerLista, and stores the result in the session instead of returning it.
     */
    private void mLlenarListas() {
        ArrayList<ObjLista> aLista = new ArrayList<>();
        ObjLista lista;

        try {
            Cursor cursor;
            cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                lista = new ObjLista();
                lista.setiId(cursor.getInt(0));
                lista.setiIdUsu(cursor.getInt(1));
                lista.setsNombre(cursor.getString(2));
                lista.setsDescripcion(cursor.getString(3));
                lista.setsContenido(cursor.getString(4));
                lista.setiIdPro(cursor.getInt(5));
                lista.setiModificado(cursor.getInt(6));
                lista.setsActualizado(cursor.getString(7));
                lista.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjOpinion oObjOpinion = new ObjOpinion();
                oObjOpinion.setiId(lista.getiId());
                oObjOpinion.setiMeGusta(cursor.getInt(8));
                oObjOpinion.setiEstrellas(cursor.getInt(9));
                oObjOpinion.setiCorregir(cursor.getInt(10));
                oObjOpinion.setiVisto(cursor.getInt(11));
                oObjOpinion.setiDescargado(cursor.getInt(12));
                oObjOpinion.setiFavorito(cursor.getInt(13));
                oObjOpinion.setsComentarios(cursor.getString(14));
                oObjOpinion.setiExcluido(cursor.getInt(15));
                oObjOpinion.setiIdOTi(cursor.getInt(16));
                lista.setoOpinion(oObjOpinion);

                aLista.add(lista);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());

            // On a read error, a marker list with id -1 is appended after any rows already read.
            // Its name is the localized query-error text, so a failure never leaves the session
            // list empty.
            lista = new ObjLista();
            lista.setiId(-1);
            lista.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            aLista.add(lista);
        }

        // Runs on both success and failure, replacing the session's previous search results.
        oSesion.setLstListas(aLista);
    }

    /**
     * Uses the same row mapping as mLlenarListas, but the list is returned. A failure is only
     * logged, leaving whatever rows were read before it.
     */
    private ArrayList<ObjLista> mLlenarMisListas() {
        ArrayList<ObjLista> aLista = new ArrayList<>();
        ObjLista lista;

        try {
            Cursor cursor;
            cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                lista = new ObjLista();
                lista.setiId(cursor.getInt(0));
                lista.setiIdUsu(cursor.getInt(1));
                lista.setsNombre(cursor.getString(2));
                lista.setsDescripcion(cursor.getString(3));
                lista.setsContenido(cursor.getString(4));
                lista.setiIdPro(cursor.getInt(5));
                lista.setiModificado(cursor.getInt(6));
                lista.setsActualizado(cursor.getString(7));
                lista.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjOpinion oObjOpinion = new ObjOpinion();
                oObjOpinion.setiId(lista.getiId());
                oObjOpinion.setiMeGusta(cursor.getInt(8));
                oObjOpinion.setiEstrellas(cursor.getInt(9));
                oObjOpinion.setiCorregir(cursor.getInt(10));
                oObjOpinion.setiVisto(cursor.getInt(11));
                oObjOpinion.setiDescargado(cursor.getInt(12));
                oObjOpinion.setiFavorito(cursor.getInt(13));
                oObjOpinion.setsComentarios(cursor.getString(14));
                oObjOpinion.setiExcluido(cursor.getInt(15));
                oObjOpinion.setiIdOTi(cursor.getInt(16));
                lista.setoOpinion(oObjOpinion);

                aLista.add(lista);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        return aLista;
    }

    /**
     * Maps each row of the contents query: columns 0–6 go to the content, 7–11 to its category and
     * 12–20 to its opinion, matching the SELECT in mConsultarListasOraciones.
     */
    private ArrayList<ObjContenido> mLlenarListasOraciones() {
        ArrayList<ObjContenido> aOracion = new ArrayList<>();
        ObjContenido oObjOracion;

        try {
            Cursor cursor;
            cursor = sqlLite.getCursor();
            ObjCategoria oCategoria;
            ObjOpinion oOpinion;

            while (cursor.moveToNext()) {
                oObjOracion = new ObjContenido();
                oObjOracion.setiId(cursor.getInt(0));
                oObjOracion.setiIdUsu(cursor.getInt(1));
                oObjOracion.setsNombre(cursor.getString(2));
                oObjOracion.setsContenido(cursor.getString(3));
                oObjOracion.setiIdPro(cursor.getInt(4));
                oObjOracion.setiModificado(cursor.getInt(5));
                oObjOracion.setsActualizado(cursor.getString(6));
                oObjOracion.seteTipoObjeto(ETipoObjeto.NORMAL);

                oCategoria = new ObjCategoria();
                oCategoria.setiId(cursor.getInt(7));
                oCategoria.setsIdIdi(cursor.getString(8));
                oCategoria.setsNombre(cursor.getString(9));
                oCategoria.setsImagen(cursor.getString(10));
                oCategoria.setsActualizado(cursor.getString(11));

                oOpinion = new ObjOpinion();
                // As with lists, the opinion id comes from the content id, so it is set even
                // without an opinion row.
                oOpinion.setiId(oObjOracion.getiId());
                oOpinion.setiMeGusta(cursor.getInt(12));
                oOpinion.setiEstrellas(cursor.getInt(13));
                oOpinion.setiCorregir(cursor.getInt(14));
                oOpinion.setiVisto(cursor.getInt(15));
                oOpinion.setiDescargado(cursor.getInt(16));
                oOpinion.setiFavorito(cursor.getInt(17));
                oOpinion.setsComentarios(cursor.getString(18));
                oOpinion.setiExcluido(cursor.getInt(19));
                oOpinion.setiIdOTi(cursor.getInt(20));

                oObjOracion.setoCategoria(oCategoria);
                oObjOracion.setoOpinion(oOpinion);

                aOracion.add(oObjOracion);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }

        return aOracion;
    }

    final private static String TAG = "DatLista";
    //</editor-fold>
}
