package top.selvizo.misnotas.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.configuracion.EConfiguracion;

/**
 * Usage counters shown in the profile and checked against achievements. They live in the same
 * SharedPreferences as ObjConfiguracion (named after app_name), keyed by EConfiguracion, and all
 * start at 0.
 */
public class ObjContador {
    private static ObjContador instance = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Lazy singleton like ObjLimitador; the first context's preferences are kept.
     */
    public static ObjContador getInstance(Context ctx) {
        // The first call must pass a non-null context; later contexts are ignored.
        if (instance == null) {setInstance(new ObjContador(ctx));}
        return instance;
    }

    private static void setInstance(ObjContador instance) { ObjContador.instance = instance; }

    private ObjContador(Context context) {
        // This uses the same file as ObjConfiguracion and the same enum for keys, so each counter
        // needs its own EConfiguracion constant or it would share a stored value with a setting.
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private int getContador(EConfiguracion eClave) {
        // A counter that was never written reads as 0.
        return prefs.getInt(eClave.name(), 0);
    }

    private void setContador(EConfiguracion eClave, int iValor) {
        editor.putInt(eClave.name(), iValor);
        // commit writes synchronously. The setters store absolute values, so an increment is a
        // separate read and write by the caller and is not atomic.
        editor.commit();
    }

    /** Sessions started. */
    public int getiSesion() { return getContador(EConfiguracion.sesion); }

    /**
     * This takes the new total, not a step, e.g. setiSesion(getiSesion() + 1).
     */
    public void setiSesion(int iValor) { setContador(EConfiguracion.sesion, iValor); }

    /** Notes opened. */
    public int getiVistos() { return getContador(EConfiguracion.vistos); }

    public void setiVistos(int iValor) { setContador(EConfiguracion.vistos, iValor); }

    /** Searches made. */
    public int getiBuscados() { return getContador(EConfiguracion.buscados); }

    public void setiBuscados(int iValor) { setContador(EConfiguracion.buscados, iValor); }

    /** Opinions sent (key comentados). */
    public int getiOpinados() { return getContador(EConfiguracion.comentados); }

    /**
     * Stored under the key comentados, not opinados.
     */
    public void setiOpinados(int iValor) { setContador(EConfiguracion.comentados, iValor); }

    /** Notes created. */
    public int getiCreaciones() { return getContador(EConfiguracion.creaciones); }

    public void setiCreaciones(int iValor) { setContador(EConfiguracion.creaciones, iValor); }

    /** Lists created (key crear_listas). */
    public int getiCrearListas() { return getContador(EConfiguracion.crear_listas); }

    public void setiCrearListas(int iValor) { setContador(EConfiguracion.crear_listas, iValor); }

    /** Shares. */
    public int getiCompartidos() { return getContador(EConfiguracion.compartidos); }

    public void setiCompartidos(int iValor) { setContador(EConfiguracion.compartidos, iValor); }

    /** Store purchases (key compras). */
    public int getiComprados() { return getContador(EConfiguracion.compras); }

    public void setiComprados(int iValor) { setContador(EConfiguracion.compras, iValor); }
}
