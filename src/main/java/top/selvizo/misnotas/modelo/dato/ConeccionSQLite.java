/*
 * Opens the app's SQLite database, which ships as an asset of the same name and is copied over the
 * on-disk file whenever the version passed to mAbrir is below the constructor's. The constructor
 * stores the database folder in ObjLenguaje.RUTA_BD. mAbrir then copies the file if needed and
 * assigns the writable handle, and every query, write and transaction method after that goes
 * through this handle. Queries keep their result in one shared cursor field that callers read with
 * getCursor, so each query replaces the previous result.
 */
package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import top.selvizo.misnotas.objeto.ObjConsultaSQL;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjSesion;

public class ConeccionSQLite extends SQLiteOpenHelper {

    private static final String TAG = "ConeccionSQLite";

    /**
     * Null until mAbrir runs, so calls made before that fail; only the four-argument setCursor and
     * setCursorIgual catch the error and log it.
     */
    private SQLiteDatabase db;
    private String sNombre;
    private int versionNew;
    private Context oContext;
    private Cursor cursor;

    public ConeccionSQLite(Context oContext, String sNombre, int version) {
        super(oContext, sNombre, null, version);
        this.sNombre = sNombre;
        this.versionNew = version;
        this.oContext = oContext;
        // The copy goes to the same file the helper opens, wherever the data dir is
        ObjLenguaje.RUTA_BD = oContext.getDatabasePath(sNombre).getParent() + "/";
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    public void mAbrir(String sRutaBD, int versionOld) throws Exception {
        File oArchivo = new File(sRutaBD);
        // Example: passing 2 when the constructor was given 3 copies the asset over the file and
        // records 3; passing 3 opens the existing file untouched.
        if (versionOld < versionNew) {
            if (!oArchivo.exists()) {
                // Drops the last character of RUTA_BD to get the folder path, so RUTA_BD is
                // expected to end with a separator; mkdirs also creates missing parents.
                String sRutaBDCorrecto = ObjLenguaje.RUTA_BD.substring(0, ObjLenguaje.RUTA_BD.length() - 1);
                File oArchivoCarpeta = new File(sRutaBDCorrecto);
                if (!oArchivoCarpeta.exists())
                    oArchivoCarpeta.mkdirs();
            }
            mCopiarBaseDatos(oArchivo);
            ObjSesion.getInstance().getoConfiguracion().setiVersionBD(versionNew);
        }
        // Reached on both paths; because onCreate and onUpgrade are empty, the helper's open does
        // not alter the copied tables.
        db = getWritableDatabase();
    }

    private void mCopiarBaseDatos(File oArchivo) throws Exception {
        try (InputStream oStreamEntrada = oContext.getAssets().open(sNombre);
             OutputStream oStreamSalida = new FileOutputStream(oArchivo)) {
            // Copies in 1 KB chunks until read returns -1; FileOutputStream truncates the target
            // first, and both streams are closed even when an exception propagates to mAbrir's
            // caller.
            byte[] Buffer = new byte[1024];
            int length;
            while ((length = oStreamEntrada.read(Buffer)) > 0)
                oStreamSalida.write(Buffer, 0, length);
            oStreamSalida.flush();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionOld, int versionNew) {
    }

    public void setCursor(String sConsulta) {
        this.cursor = this.db.rawQuery(sConsulta, null);
    }

    /**
     * Failures are logged, and the cursor keeps its previous value.
     */
    public void setCursor(String sCampo, String sTabla, String sCondicion, String sOrden) {
        try {
            ObjConsultaSQL oConsultaSQL = new ObjConsultaSQL(sCampo, sTabla, sCondicion, sOrden);
            this.cursor = this.db.rawQuery(oConsultaSQL.getConsulta(), null);
        } catch (Exception ex) {
            ObjSesion.getInstance().getLibLog().mLog(TAG, ex.getMessage());
        }
    }

    /**
     * Wraps the text in % on both sides and binds it as the only argument, so the built query
     * needs exactly one ? placeholder: "nota" matches any value containing nota. Errors are
     * thrown, not logged.
     */
    public void setCursorLike(String sTexto, String sCampo, String sTabla, String sCondicion, String sOrden) throws Exception {
        ObjConsultaSQL oConsultaSQL = new ObjConsultaSQL(sCampo, sTabla, sCondicion, sOrden);
        String[] ArgumentoQuery = {"%" + sTexto + "%"};
        this.cursor = this.db.rawQuery(oConsultaSQL.getConsulta(), ArgumentoQuery);
    }

    /**
     * Binds the text unchanged for an exact match against a single ? placeholder; failures are
     * logged as in the four-argument setCursor.
     */
    public void setCursorIgual(String sTexto, String sCampo, String sTabla, String sCondicion, String sOrden) {
        try {
            ObjConsultaSQL oConsultaSQL = new ObjConsultaSQL(sCampo, sTabla, sCondicion, sOrden);
            String[] ArgumentoQuery = {sTexto};
            this.cursor = this.db.rawQuery(oConsultaSQL.getConsulta(), ArgumentoQuery);
        } catch (Exception ex) {
            ObjSesion.getInstance().getLibLog().mLog(TAG, ex.getMessage());
        }
    }

    /**
     * Queries a handle the caller supplies rather than the one from mAbrir, but still stores the
     * result in the shared cursor.
     */
    public void setCursor(String sCampo, String sTabla, String sCondicion, String sOrden, SQLiteDatabase oSQLite) throws Exception {
        ObjConsultaSQL oConsultaSQL = new ObjConsultaSQL(sCampo, sTabla, sCondicion, sOrden);
        this.cursor = oSQLite.rawQuery(oConsultaSQL.getConsulta(), null);
    }

    public int update(String sTabla, ContentValues oContentValues, String sCondicion, String[] sArgumentos) {
        return this.db.update(sTabla, oContentValues, sCondicion, sArgumentos);
    }

    public long insert(String sTabla, String sNombreColumna, ContentValues oContentValues) {
        return this.db.insert(sTabla, sNombreColumna, oContentValues);
    }

    public int delete(String sTabla, String sCondicion, String[] sArgumentos) {
        return this.db.delete(sTabla, sCondicion, sArgumentos);
    }

    public void execSQL(String sSql) {
        this.db.execSQL(sSql);
    }

    public void execSQL(String sSql, Object[] oArgumentos) {
        this.db.execSQL(sSql, oArgumentos);
    }

    public SQLiteStatement compileStatement(String sSql) {
        return this.db.compileStatement(sSql);
    }

    public void beginTransactionNonExclusive() {
        this.db.beginTransactionNonExclusive();
    }

    /**
     * Plain delegation: each begin must be paired with endTransaction, and without
     * setTransactionSuccessful in between the work is rolled back.
     */
    public void beginTransaction() {
        this.db.beginTransaction();
    }

    public void endTransaction() {
        this.db.endTransaction();
    }

    public void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }
}
