/*
 * Keeps the local Categoria table in step with a remote list and reads categories back.
 * mCategorias downloads the list as JSON. mSincronizarCategoria writes it row by row inside one
 * transaction, inserting new ids and refreshing the rest, and reports 1 for a committed batch or
 * -1 otherwise. Reads follow the inherited connection's pattern: a query method sets the shared
 * cursor, and mObtenerCategoria or mLlenarCategorias maps its columns by position. Each SELECT
 * list must therefore keep the order id, language, name, image, updated.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

public class DatCategoria extends Datos {

    private static final String TAG = "DatCategoria";

    public DatCategoria() {
        super();
    }

    /**
     * -1 stays the result only if the inner call throws; that method already catches its own
     * errors, so its own -1 or 1 is normally what comes back.
     */
    public long mSincronizarCategoria(ArrayList<ObjCategoria> lstCategoria) {
        long lResultado = -1L;
        try {
            lResultado = mSincroInsertCategoria(lstCategoria);
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, "mSicronizarCategoria: " + ex.getMessage());
        }
        return lResultado;
    }

    /**
     * Each category is inserted and then updated with the same values, so new ids get a row and
     * existing ids get their fields refreshed.
     */
    private long mSincroInsertCategoria(ArrayList<ObjCategoria> lstCategoria) {
        long lResultado = -1L;
        try {
            // One transaction, ended in finally; the batch commits only if marked successful.
            sqlLite.beginTransactionNonExclusive();
            for (ObjCategoria oCategoria : lstCategoria) {
                String sSQLInsert = "INSERT OR IGNORE INTO Categoria (Id_Cat, Id_Idi, Cat_Nombre, Cat_Imagen, Cat_Actualizado) VALUES (?, ?, ?, ?, ?)";
                String sSQLUpdate = "UPDATE Categoria SET Id_Idi = ?, Cat_Nombre = ?, Cat_Imagen = ?, Cat_Actualizado = ? WHERE Id_Cat = ?";

                // If Id_Cat is already present the insert is skipped and the update refreshes it.
                sqlLite.execSQL(sSQLInsert, new Object[]{oCategoria.getiId(), oCategoria.getsIdIdi(),
                        oCategoria.getsNombre(), oCategoria.getsImagen(), oCategoria.getsActualizado()});
                // The update binds the id last to match its WHERE clause, while the insert binds
                // it first.
                sqlLite.execSQL(sSQLUpdate, new Object[]{oCategoria.getsIdIdi(), oCategoria.getsNombre(),
                        oCategoria.getsImagen(), oCategoria.getsActualizado(), oCategoria.getiId()});
            }
            // Reached only when every row succeeded; if any execSQL throws, this is skipped,
            // endTransaction rolls back the whole batch and the result stays -1. An empty list
            // commits nothing and returns 1.
            sqlLite.setTransactionSuccessful();
            lResultado = 1L;
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, "mSincroInsertCategoria: " + ex.getMessage());
        } finally {
            sqlLite.endTransaction();
        }
        return lResultado;
    }

    /**
     * Update-only variant that rebinds one compiled statement per row, so ids missing from the
     * table change nothing. bindString throws on a null value, which rolls back the batch and
     * returns -1. A failure in compileStatement itself is outside the try and propagates to the
     * caller.
     */
    private long mSincroUpdateCategoria(ArrayList<ObjCategoria> lstCategoria) {
        long lResultado = -1L;
        SQLiteStatement oSQLiteStatement = sqlLite.compileStatement("UPDATE Categoria SET Id_Idi = ?, Cat_Nombre = ?, Cat_Imagen = ?, Cat_Actualizado = ? WHERE Id_Cat = ?");
        try {
            sqlLite.beginTransactionNonExclusive();
            for (ObjCategoria oCategoria : lstCategoria) {
                oSQLiteStatement.bindString(1, oCategoria.getsIdIdi());
                oSQLiteStatement.bindString(2, oCategoria.getsNombre());
                oSQLiteStatement.bindString(3, oCategoria.getsImagen());
                oSQLiteStatement.bindString(4, oCategoria.getsActualizado());
                oSQLiteStatement.bindLong(5, oCategoria.getiId());
                oSQLiteStatement.execute();
                oSQLiteStatement.clearBindings();
            }
            sqlLite.setTransactionSuccessful();
            lResultado = 1L;
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, "mSicronizarCategoria: " + ex.getMessage());
        } finally {
            sqlLite.endTransaction();
        }
        return lResultado;
    }

    public ObjCategoria mConsultarCategoria(int iId) {
        // The int id is concatenated into the condition; the first match or null comes back.
        sqlLite.setCursor("c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado ",
                "Categoria c ", "c.Id_Cat = " + iId, "c.Cat_Nombre");
        return mObtenerCategoria();
    }

    public ArrayList<ObjCategoria> mConsultarCategorias() {
        sqlLite.setCursor("c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado ",
                "Categoria c ", "c.Id_Cat >= 0 ", "c.Cat_Nombre");
        return mLlenarCategorias();
    }

    public ArrayList<ObjCategoria> mConsultarCategoriasFondo() {
        // Keeps categories whose id is the Tie_Producto of a Tienda row with Id_TTP = 1 that has
        // at least one Usuario_Tienda row; mConsultarCategoriasImagen runs the same query with
        // Id_TTP = 2.
        sqlLite.setCursor("c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado ",
                "Categoria c ", "c.Id_Cat IN " +
                        "(SELECT T.Tie_Producto FROM Tienda T INNER JOIN Usuario_Tienda UT ON T.Id_Tie = UT.Id_Tie WHERE T.Id_TTP = 1) ", "c.Cat_Nombre");
        return mLlenarCategorias();
    }

    public ArrayList<ObjCategoria> mConsultarCategoriasImagen() {
        sqlLite.setCursor("c.Id_Cat, c.Id_Idi, c.Cat_Nombre, c.Cat_Imagen, c.Cat_Actualizado ",
                "Categoria c ", "c.Id_Cat IN " +
                        "(SELECT T.Tie_Producto FROM Tienda T INNER JOIN Usuario_Tienda UT ON T.Id_Tie = UT.Id_Tie WHERE T.Id_TTP = 2) ", "c.Cat_Nombre");
        return mLlenarCategorias();
    }

    /**
     * Id_Cat is not among the values; it goes to mGuardarRegistro along with the key column name,
     * and that call's result is returned.
     */
    public long mGuardarCategoria(ObjCategoria oCategoria) {
        ContentValues oContentValues = new ContentValues();
        oContentValues.put("Id_Idi", oCategoria.getsIdIdi());
        oContentValues.put("Cat_Nombre", oCategoria.getsNombre());
        oContentValues.put("Cat_Imagen", oCategoria.getsImagen());
        oContentValues.put("Cat_Actualizado", oCategoria.getsActualizado());
        return mGuardarRegistro("Categoria", "Id_Cat", oCategoria.toString(), oCategoria.getiId(), oContentValues);
    }

    public ObjRespuestaWS mCategorias() {
        ObjRespuestaWS oRespuestaWS;
        String sEnvioHTML = "";
        String sActualizado = "&Actualizado=" + oSesion.getoConfiguracion().mFecha();
        // Offline returns a response with an empty category list rather than null; a failed fetch,
        // parse or count log returns a new, unfilled response.
        if (isInternet()) {
            try {
                sEnvioHTML = getContenidoHTML(URL_CATEGORIAS);
                oRespuestaWS = new Gson().fromJson(sEnvioHTML, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Categorias: " + oRespuestaWS.getLstCategorias().size(), sEnvioHTML);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mCategorias" + ex.getMessage(), sEnvioHTML);
            }
        } else {
            oRespuestaWS = new ObjRespuestaWS();
            oRespuestaWS.setLstCategorias(new ArrayList<ObjCategoria>());
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oRespuestaWS;
    }

    private ObjCategoria mObtenerCategoria() {
        ObjCategoria oCategoria = null;
        try {
            Cursor cCategoria = sqlLite.getCursor();
            // Only the first row is read; an error, including a missing cursor, is logged and
            // gives null.
            if (cCategoria.moveToNext()) {
                oCategoria = new ObjCategoria();
                oCategoria.setiId(cCategoria.getInt(0));
                oCategoria.setsIdIdi(cCategoria.getString(1));
                oCategoria.setsNombre(cCategoria.getString(2));
                oCategoria.setsImagen(cCategoria.getString(3));
                oCategoria.setsActualizado(cCategoria.getString(4));
            }
        } catch (Exception ex) {
            oSesion.getLibLog().mLog(TAG, ex.getMessage());
        }
        return oCategoria;
    }

    private ArrayList<ObjCategoria> mLlenarCategorias() {
        ArrayList<ObjCategoria> lstCategoria = new ArrayList<>();
        Cursor cCategoria = sqlLite.getCursor();
        // No catch here, so a cursor error reaches the caller; no rows gives an empty list.
        while (cCategoria.moveToNext()) {
            ObjCategoria oCategoria = new ObjCategoria();
            oCategoria.setiId(cCategoria.getInt(0));
            oCategoria.setsIdIdi(cCategoria.getString(1));
            oCategoria.setsNombre(cCategoria.getString(2));
            oCategoria.setsImagen(cCategoria.getString(3));
            oCategoria.setsActualizado(cCategoria.getString(4));
            lstCategoria.add(oCategoria);
        }
        return lstCategoria;
    }
}
