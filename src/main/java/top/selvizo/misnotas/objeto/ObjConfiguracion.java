package top.selvizo.misnotas.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.configuracion.EConfiguracion;

/**
 * App settings and the session user's data, stored in the SharedPreferences named after the
 * app_name string (the same file ObjLimitador uses) and keyed by EConfiguracion names.
 */
public class ObjConfiguracion {
    private static ObjConfiguracion instance = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Default text size for content; it must be one of the R.array.letra entries so FDAjustes can
     * preselect it. The other sizes are derived from it.
     */
    public static final int LETRA = 18;

    /**
     * Lazy singleton like ObjLimitador; the first context's preferences are used for the life of
     * the process, so later calls may pass any context (even null).
     */
    public static ObjConfiguracion getInstance(Context ctx) {
        // The first call must pass a non-null context or the constructor throws; after that the
        // context is ignored.
        if (instance == null) {setInstance(new ObjConfiguracion(ctx));}
        return instance;
    }

    private static void setInstance(ObjConfiguracion instance) { ObjConfiguracion.instance = instance; }

    private ObjConfiguracion(Context context) {
        // The file name is the app_name string, so renaming it points to a new, empty file and the
        // stored settings are no longer read.
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor is kept and reused for every write.
        editor = prefs.edit();
    }

    private int getInt(EConfiguracion eClave, int iDefecto) {
        return prefs.getInt(eClave.name(), iDefecto);
    }

    private String getString(EConfiguracion eClave) {
        // A missing key reads as "", never null.
        return prefs.getString(eClave.name(), "");
    }

    private void setInt(EConfiguracion eClave, int iValor) {
        editor.putInt(eClave.name(), iValor);
        // commit writes to disk synchronously before returning, so each setter call blocks its
        // thread until the value is saved.
        editor.commit();
    }

    /**
     * A null value removes the key, so the getter reads "" again.
     */
    private void setString(EConfiguracion eClave, String sValor) {
        editor.putString(eClave.name(), sValor);
        editor.commit();
    }

    /**
     * Today as "yyyy-MM-dd", e.g. "2024-03-05"; compared with the stored dates and written to the
     * *_Actualizado columns.
     */
    public String mFecha() {
        // Locale.US keeps the digits ASCII on any device. With zero-padded yyyy-MM-dd, string
        // order matches date order. The day is taken in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    //Filtro e internet
    //----------------------------------------------------------------------------------------------

    /**
     * Position in R.array.filtros; 0 shows everything.
     */
    public int getiFiltro() { return getInt(EConfiguracion.filtro, 0); }

    /**
     * Not range-checked; the value is stored as given.
     */
    public void setiFiltro(int iFiltro) { setInt(EConfiguracion.filtro, iFiltro); }

    /**
     * 0 means online (the last check found a connection), 1 offline; 0 until the first check.
     */
    public int getiInternet() { return getInt(EConfiguracion.internet, 0); }

    public void setiInternet(int iInternet) { setInt(EConfiguracion.internet, iInternet); }

    /**
     * Any value other than 0 counts as offline.
     */
    public boolean isInternet() { return getiInternet() == 0; }

    //Tamaños de letra
    //----------------------------------------------------------------------------------------------

    /**
     * Content text size chosen in FDAjustes; the other sizes follow it.
     */
    public int getiLetraD() { return getInt(EConfiguracion.letra, LETRA); }

    /** Row titles. */
    public int getiLetraT() { return getiLetraD() + 2; }

    /** Screen titles. */
    public int getiLetraE() { return getiLetraD() + 6; }

    /** Category text. */
    public int getiLetraC() { return getiLetraD() - 2; }

    /** Small marks (stars, likes, dates). */
    public int getiLetraM() { return getiLetraD() - 4; }

    /**
     * Not range-checked; a value of 4 or below makes getiLetraM zero or negative.
     */
    public void setiLetraD(int iLetra) { setInt(EConfiguracion.letra, iLetra); }

    /**
     * Same as setiLetraD; ModUsuario uses this name for the size that comes from the server.
     */
    public void setiLetra(int iLetra) { setiLetraD(iLetra); }

    //Base de datos y fechas
    //----------------------------------------------------------------------------------------------

    /**
     * Version of the database copied from the assets; 0 until the first copy.
     */
    public int getiVersionBD() { return getInt(EConfiguracion.baseDatos, 0); }

    public void setiVersionBD(int iVersionBD) { setInt(EConfiguracion.baseDatos, iVersionBD); }

    public String getsFechaActualizado() { return getString(EConfiguracion.fecha_actualizado); }

    public void setsFechaActualizado(String sFecha) { setString(EConfiguracion.fecha_actualizado, sFecha); }

    public String getsFechaRespaldo() { return getString(EConfiguracion.fecha_respaldo); }

    public void setsFechaRespaldo(String sFecha) { setString(EConfiguracion.fecha_respaldo, sFecha); }

    //Búsquedas
    //----------------------------------------------------------------------------------------------

    /**
     * Recent searches, newest first, split from the "|"-joined string Modelo.mAgregarHistorico
     * saves. Empty pieces are skipped, so nothing stored gives an empty list. The list is a new,
     * changeable copy.
     */
    public ArrayList<String> mLstBusquedas() {
        ArrayList<String> lstBusquedas = new ArrayList<>();
        // StringTokenizer merges consecutive "|" characters, so "a||b" gives [a, b]. A search that
        // itself contains "|" is split in two.
        StringTokenizer stBusquedas = new StringTokenizer(getString(EConfiguracion.busquedas), "|");
        while (stBusquedas.hasMoreTokens()) {
            lstBusquedas.add(stBusquedas.nextToken());
        }
        return lstBusquedas;
    }

    /**
     * This takes the whole "|"-joined string and replaces the stored one.
     */
    public void setsBusquedas(String sBusquedas) { setString(EConfiguracion.busquedas, sBusquedas); }

    //Usuario (ObjUsuario de la sesión lee y escribe estos valores)
    //----------------------------------------------------------------------------------------------

    /**
     * 0 while the user has no server record (HiloActualizar then registers one).
     */
    public int getiUsuId() { return getInt(EConfiguracion.usu_id, 0); }

    public void setiUsuId(int iId) { setInt(EConfiguracion.usu_id, iId); }

    public String getsUsuNombre() { return getString(EConfiguracion.usu_nombre); }

    public void setsUsuNombre(String sNombre) { setString(EConfiguracion.usu_nombre, sNombre); }

    public String getsUsuClave() { return getString(EConfiguracion.usu_clave); }

    public void setsUsuClave(String sClave) { setString(EConfiguracion.usu_clave, sClave); }

    public String getsUsuDispositivo() { return getString(EConfiguracion.usu_dispositivo); }

    public void setsUsuDispositivo(String sDispositivo) { setString(EConfiguracion.usu_dispositivo, sDispositivo); }

    public String getsUsuCorreo() { return getString(EConfiguracion.usu_correo); }

    public void setsUsuCorreo(String sCorreo) { setString(EConfiguracion.usu_correo, sCorreo); }

    public int getiUsuNivel() { return getInt(EConfiguracion.usu_nivel, 0); }

    public void setiUsuNivel(int iNivel) { setInt(EConfiguracion.usu_nivel, iNivel); }

    public int getiUsuPuntos() { return getInt(EConfiguracion.usu_puntos, 0); }

    public void setiUsuPuntos(int iPuntos) { setInt(EConfiguracion.usu_puntos, iPuntos); }

    public int getiUsuMonedas() { return getInt(EConfiguracion.usu_monedas, 0); }

    public void setiUsuMonedas(int iMonedas) { setInt(EConfiguracion.usu_monedas, iMonedas); }

    public int getiUsuEspacios() { return getInt(EConfiguracion.usu_espacios, 0); }

    public void setiUsuEspacios(int iEspacios) { setInt(EConfiguracion.usu_espacios, iEspacios); }

    public int getiUsuIdGrupo() { return getInt(EConfiguracion.usu_id_grupo, 0); }

    public void setiUsuIdGrupo(int iIdGrupo) { setInt(EConfiguracion.usu_id_grupo, iIdGrupo); }

    /**
     * Last id given to a note (or postcard) made on this device; kept under usu_secuencia1, sent as
     * Sec1.
     */
    public int getiUsuSecContenido() { return getInt(EConfiguracion.usu_secuencia1, 0); }

    public void setiUsuSecContenido(int iSecuencia) { setInt(EConfiguracion.usu_secuencia1, iSecuencia); }

    /**
     * Last id given to a list made on this device; kept under usu_secuencia2, sent as Sec2.
     */
    public int getiUsuSecLista() { return getInt(EConfiguracion.usu_secuencia2, 0); }

    public void setiUsuSecLista(int iSecuencia) { setInt(EConfiguracion.usu_secuencia2, iSecuencia); }

    public String getsUsuLogros() { return getString(EConfiguracion.usu_logros); }

    public void setsUsuLogros(String sLogros) { setString(EConfiguracion.usu_logros, sLogros); }

    public String getsUsuTienda() { return getString(EConfiguracion.usu_tienda); }

    public void setsUsuTienda(String sTienda) { setString(EConfiguracion.usu_tienda, sTienda); }
}
