/*
 * Keeps a rolling text log in the app's SharedPreferences, and supplies the resource ids and fixed
 * Spanish labels that the log layouts use. getInstance creates one shared object on its first call
 * and keeps the Context it was given. mAgregarLog stamps an entry with the current time, puts it
 * in front of the stored log and keeps only the newest LIMITE_LOG entries. mLogs and getLstLog
 * read the same string back, splitting it on "$" into entries and on "|" into fields.
 */
package top.selvizo.misnotas.libreria.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import top.selvizo.misnotas.R;

public class ObjConfiguracion {
    /**
     * Preferences key under which the whole log is kept as one string.
     */
    public static final String LOG = "log";
    /**
     * Largest number of entries kept; mAgregarLog drops older entries beyond this count.
     */
    public static final int LIMITE_LOG = 50;
    private static ObjConfiguracion instance  = null;
    private SharedPreferences.Editor editor = null;
    private SharedPreferences prefs = null;
    private Context context;

    /**
     * Later calls return the first instance and ignore their context argument, so the preferences
     * used are those of the first context passed.
     */
    public static ObjConfiguracion getInstance(Context context) {
        if(instance == null) {
            setInstance(new ObjConfiguracion(context));
        }
        return instance;
    }

    private static void setInstance(ObjConfiguracion instance) {
        ObjConfiguracion.instance = instance;
    }

    private ObjConfiguracion(Context context) {
        this.context=context;
        // The preferences file is named by the app_name string resource and is private to the app;
        // the editor is made once here and reused by every setsLog call.
        prefs = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * These getters only return ids from the generated R classes; nothing here checks them against
     * a layout.
     */
    public int getIdBtnFlotante() {
        return R.id.btnFlotante;
    }

    public int getIdHerramientas() {
        return R.id.tbHerramientas;
    }

    public int getIdImaObjeto() {
        return R.id.imaObjeto;
    }

    public int getIdLayoutActivity() {
        return R.layout.a_log;
    }

    public int getIdLayoutDialogo() {
        return R.layout.d_log;
    }

    public int getIdLayoutItem() {
        return R.layout.i_log;
    }

    public int getIdLayoutLista() {
        return R.layout.lista_item;
    }

    public int getIdLblComentario() {
        return R.id.lblComentario;
    }

    public int getIdLblDescripcion() {
        return R.id.lblDescripcion;
    }

    public int getIdLblNombre() {
        return R.id.lblNombre;
    }

    public int getIdPagina() {
        return R.id.vpPagina;
    }

    public int getIdPestanas() {
        return R.id.tlPestanas;
    }

    public int getIdProgreso() {
        return R.id.pbProgreso;
    }

    public int getIdSvContenido() {
        return R.id.svContenido;
    }

    public int getIdWvContenido() {
        return R.id.wvContenido;
    }

    public int getImaBorrarLog() {
        return android.R.drawable.ic_menu_delete;
    }

    public int getImaLog() {
        return android.R.drawable.ic_dialog_alert;
    }

    public String getsResLog() {
        return "Log";
    }

    public String getsAceptar() {
        return "Aceptar";
    }

    public String getsBorrarLog() {
        return "¿Borrar Log?";
    }

    public String getsCompartir() {
        return "Compartir";
    }

    public String getsCompartirCon() {
        return "Compartir con";
    }

    public String getsNo() {
        return "NO";
    }

    public String getsSi() {
        return "SI";
    }

    /**
     * Returns an empty string when nothing has been logged yet, which mLogs turns into an empty
     * array.
     */
    public String getsLog() {
        return prefs.getString(LOG, "");
    }

    public void setsLog(String valor) {
        this.editor.putString(LOG, valor);
        // commit writes synchronously, so the new log is stored before mAgregarLog returns; its
        // boolean result is not checked.
        this.editor.commit();
    }

    public String mFecha() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; none of the parts are zero-padded.
        return c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);
    }

    public void mAgregarLog(String sClase,String sMensaje, String sExtra) {
        mAgregarLog(sClase+"|"+sMensaje+"|"+sExtra);
    }

    public void mAgregarLog(String sClase,String sMensaje) {
        // The extra field is a single space, so the entry still splits into four "|" tokens and
        // its contenido reads as a space.
        mAgregarLog(sClase+"|"+sMensaje+"| ");
    }

    /**
     * Entries and their fields must not contain "$" or "|", because those characters separate
     * entries and fields in the stored string.
     */
    public void mAgregarLog(String sEntrada) {
        Calendar c = Calendar.getInstance();
        // The new entry goes first, so the stored log runs from newest to oldest.
        String sCopia = mFecha() + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "|" + sEntrada + "$" + getsLog();
        StringTokenizer stCopia = new StringTokenizer(sCopia, "$");
        String sNuevo = "";
        int iRestantes = LIMITE_LOG;
        // Copies at most LIMITE_LOG entries from the front; with 50 entries already stored, the
        // new one plus the 49 newest are kept and the oldest is dropped. StringTokenizer skips
        // empty tokens, so an empty stored log adds nothing.
        while (stCopia.hasMoreTokens() && iRestantes != 0) {
            sNuevo += stCopia.nextElement() + "$";
            iRestantes--;
        }
        // trim only strips whitespace; the stored string still ends with "$", which the tokenizers
        // here ignore.
        setsLog(sNuevo.trim());
    }

    public String[] mLogs() {
        StringTokenizer stCopia = new StringTokenizer(getsLog(), "$");
        // countTokens is taken before any token is read, so the array exactly fits the entries.
        String[] log = new String[stCopia.countTokens()];
        for (int i = 0; i < log.length; i++) {
            log[i] = stCopia.nextToken();
        }
        return log;
    }

    /**
     * Field order per entry is timestamp, class, message, extra, mapped to comentario, nombre,
     * descripcion, contenido.
     */
    public ArrayList<ObjLog> getLstLog() {
        ArrayList<ObjLog> lstLog = new ArrayList<ObjLog>();
        try {
            for (int i = 0; i < mLogs().length; i++) {
                // mLogs() re-reads and re-splits the stored log on each use in this loop.
                StringTokenizer stAux = new StringTokenizer(mLogs()[i], "|");
                ObjLog oAux = new ObjLog();
                // An entry with fewer than four fields throws NoSuchElementException part way; the
                // fields already set are kept and the rest stay null, which ObjLog's getters
                // return as an empty string.
                try {
                    oAux.setsComentario(stAux.nextToken());
                    oAux.setsNombre(stAux.nextToken());
                    oAux.setsDescripcion(stAux.nextToken());
                    oAux.setsContenido(stAux.nextToken());
                } catch (Exception error) {
                }
                lstLog.add(oAux);
            }
        } catch (Exception error) {
        }
        return lstLog;
    }
}
