/*
 * Stores, reads and downloads application entries. Local reads go through the shared cursor of the
 * inherited sqlLite connection: a query method sets the cursor, then a private reader walks it by
 * column position, so each SELECT list and the indexes read from it must stay in the same order.
 * Writes build a ContentValues and hand it to mGuardarRegistro, and mAplicaciones fetches the
 * remote list as JSON.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjAplicacion;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

public class DatAplicacion extends Datos {

    private static final String TAG = "DatAplicacion";

    public DatAplicacion() {
        super();
    }

    /**
     * Id_Apl is not among the values; the id goes to mGuardarRegistro separately with the key
     * column name, and its long result is returned unchanged.
     */
    public long mGuardarAplicacion(ObjAplicacion oAplicacion) {
        ContentValues oContentValues = new ContentValues();
        oContentValues.put("Id_Cat", oAplicacion.getoCategoria().getiId());
        oContentValues.put("Id_Idi", oAplicacion.getsIdioma());
        oContentValues.put("Apl_Nombre", oAplicacion.getsNombre());
        oContentValues.put("Apl_Descripcion", oAplicacion.getsDescripcion());
        // Image, link and active flag are what the tabs show, the Descargar link and the filter.
        oContentValues.put("Apl_Imagen", oAplicacion.getsImagen());
        oContentValues.put("Apl_Link", oAplicacion.getsLink());
        oContentValues.put("Apl_Activo", oAplicacion.getiActivo());
        oContentValues.put("Apl_Actualizado", oAplicacion.getsActualizado());
        return mGuardarRegistro("Aplicacion", "Id_Apl", oAplicacion.toString(), oAplicacion.getiId(), oContentValues);
    }

    public ArrayList<ObjAplicacion> mConsultarAplicaciones() {
        // Keeps only active entries joined to their category by Id_Cat, so an application whose
        // category row is missing is left out. Columns 0-6 are application fields and 7-10 are the
        // category's id, name, image and language, in the order mLlenarAplicacion reads them.
        sqlLite.setCursor("p.Id_Apl, p.Apl_Nombre, p.Apl_Descripcion, p.Apl_Imagen, p.Apl_Link, p.Apl_Activo, p.Id_Idi, p.Id_Cat, " +
                "c.Cat_Nombre, c.Cat_Imagen, c.Id_Idi", "Aplicacion p, Categoria c", "p.Apl_Activo = 1 AND p.Id_Cat = c.Id_Cat ", "p.Apl_Nombre");
        return mLlenarAplicacion();
    }

    public ObjAplicacion mConsultarAplicacion(int iId) {
        // The int id is concatenated into the condition; only the first matching row is read, and
        // null comes back when there is none.
        sqlLite.setCursor("p.Id_Apl, p.Apl_Nombre, p.Apl_Descripcion, p.Apl_Imagen, p.Apl_Link, p.Apl_Activo, p.Id_Idi, p.Id_Cat",
                "Aplicacion p", "p.Id_Apl = " + iId, "p.Apl_Nombre");
        return mObtenerAplicacion();
    }

    public ObjRespuestaWS mAplicaciones() {
        ObjRespuestaWS oRespuestaWS;
        String sEnvioHTML = "";
        // Offline returns null, while a failed fetch, parse or count log yields a new, empty
        // ObjRespuestaWS, so callers must tell the two apart.
        if (isInternet()) {
            try {
                sEnvioHTML = getContenidoHTML(URL_APLICACIONES);
                oRespuestaWS = new Gson().fromJson(sEnvioHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Aplicaciones: " + oRespuestaWS.getLstAplicaciones().size(), sEnvioHTML);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mAplicaciones: " + ex.getMessage(), sEnvioHTML);
            }
        } else {
            oRespuestaWS = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    private ObjAplicacion mObtenerAplicacion() {
        ObjAplicacion oAplicacion = null;
        try {
            Cursor cAplicacion = sqlLite.getCursor();
            // Reads from the cursor's current position, so it must follow a fresh query; any
            // error, including a missing cursor, is logged and gives null.
            if (cAplicacion.moveToNext()) {
                oAplicacion = new ObjAplicacion();
                oAplicacion.setiId(cAplicacion.getInt(0));
                oAplicacion.setsNombre(cAplicacion.getString(1));
                oAplicacion.setsDescripcion(cAplicacion.getString(2));
                oAplicacion.setsImagen(cAplicacion.getString(3));
                oAplicacion.setsLink(cAplicacion.getString(4));
                oAplicacion.setiActivo(cAplicacion.getInt(5));
                oAplicacion.setsIdioma(cAplicacion.getString(6));

                ObjCategoria oCategoria = new ObjCategoria();
                oAplicacion.setoCategoria(oCategoria);
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return oAplicacion;
    }

    private ArrayList<ObjAplicacion> mLlenarAplicacion() {
        ArrayList<ObjAplicacion> lstAplicacion = new ArrayList<>();
        Cursor cAplicacion = sqlLite.getCursor();
        // Unlike mObtenerAplicacion there is no catch, so a cursor error reaches the caller; no
        // rows gives an empty list.
        while (cAplicacion.moveToNext()) {
            ObjAplicacion oAplicacion = new ObjAplicacion();
            oAplicacion.setiId(cAplicacion.getInt(0));
            oAplicacion.setsNombre(cAplicacion.getString(1));
            oAplicacion.setsDescripcion(cAplicacion.getString(2));
            oAplicacion.setsImagen(cAplicacion.getString(3));
            oAplicacion.setsLink(cAplicacion.getString(4));
            oAplicacion.setiActivo(cAplicacion.getInt(5));
            oAplicacion.setsIdioma(cAplicacion.getString(6));

            ObjCategoria oCategoria = new ObjCategoria();
            oCategoria.setiId(cAplicacion.getInt(7));
            oCategoria.setsNombre(cAplicacion.getString(8));
            oCategoria.setsImagen(cAplicacion.getString(9));
            oCategoria.setsIdIdi(cAplicacion.getString(10));
            oAplicacion.setoCategoria(oCategoria);

            lstAplicacion.add(oAplicacion);
        }
        return lstAplicacion;
    }
}
