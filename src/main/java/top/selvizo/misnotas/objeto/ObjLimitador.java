/*
 * Stores per-feature usage limits in the app's private preferences file, named after the app_name
 * string resource. One shared instance holds the preferences and a single editor. Each getter
 * reads one EConfiguracion key and falls back to a LIMITE_ constant when the key was never
 * written. Each setter caps the value at LIMITE, writes it under the matching key and commits at
 * once.
 */
package top.selvizo.misnotas.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.configuracion.EConfiguracion;

public class ObjLimitador {
    private static ObjLimitador instance = null;
    private SharedPreferences prefs;
    /**
     * Upper cap for every setter: any larger value is stored as 99999999; there is no lower cap,
     * so zero or negative values are stored as given.
     */
    public static final int LIMITE = 99999999;
    /**
     * One editor is reused by all setters, and each setter commits before it returns.
     */
    private SharedPreferences.Editor editor;
    public static final int LIMITE_BITACORA = 3;
    public static final int LIMITE_COMENTARIOS = 3;
    public static final int LIMITE_DOCUMENTOS = 3;
    public static final int LIMITE_BUSQUEDAS_ONLINE = 3;
    public static final int LIMITE_LISTAS = 3;
    public static final int LIMITE_GRUPO = 1;
    public static final int LIMITE_RESULTADO_BUSQUEDA = 10;
    public static final int LIMITE_GRUPO_COMPARTIR = 3;

    /**
     * The first Context passed decides which preferences are opened; later arguments are ignored.
     */
    public static ObjLimitador getInstance(Context ctx) {
        if(instance == null) {setInstance(new ObjLimitador(ctx));}
        return instance;
    }

    private static void setInstance(ObjLimitador instance) { ObjLimitador.instance = instance; }

    private ObjLimitador(Context context){
        // The file name is the app_name resource text, so changing that text points the limits at
        // a different file.
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getiBitacora(){
        // Example: on a fresh install no key exists, so this returns LIMITE_BITACORA, 3; after
        // setiBitacora(5) it returns 5.
        return prefs.getInt(EConfiguracion.limite_bitacora.name(), ObjLimitador.LIMITE_BITACORA);
    }

    public int getiComentario() {
        return prefs.getInt(EConfiguracion.limite_comen.name(), ObjLimitador.LIMITE_COMENTARIOS);
    }

    public int getiLista() {
        return prefs.getInt(EConfiguracion.limite_lista.name(), ObjLimitador.LIMITE_LISTAS);
    }

    public int getiDocumento() {
        return prefs.getInt(EConfiguracion.limite_doc.name(), ObjLimitador.LIMITE_DOCUMENTOS);
    }

    public int getiBuscarOnLine(){
        return prefs.getInt(EConfiguracion.limite_buscar_online.name(), ObjLimitador.LIMITE_BUSQUEDAS_ONLINE);
    }

    public int getiGrupo(){
        return prefs.getInt(EConfiguracion.limite_grupo.name(), ObjLimitador.LIMITE_GRUPO);
    }

    public int getiGrupoCompartir(){
        return prefs.getInt(EConfiguracion.limite_grupo_comp.name(), ObjLimitador.LIMITE_GRUPO_COMPARTIR);
    }

    public int getiResultadoBusqueda(){
        return prefs.getInt(EConfiguracion.limite_resultado_bus.name(), ObjLimitador.LIMITE_RESULTADO_BUSQUEDA);
    }

    /**
     * Writes the espacio key, which no getter in this class reads.
     */
    public void setiEspacio(int iLimite){
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.espacio.name(), iLimite);
        // commit writes to disk before returning, so the next getter call already sees the value.
        editor.commit();
    }

    public void setiBitacora(int iLimite){
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_bitacora.name(), iLimite);
        editor.commit();
    }

    public void setiComentario(int iLimite) {
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_comen.name(), iLimite);
        editor.commit();
    }

    public void setiLista(int iLimite) {
        // Example: setiLista(100000000) stores 99999999, while setiLista(-2) stores -2.
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_lista.name(), iLimite);
        editor.commit();
    }

    public void setiDocumento(int iLimite) {
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_doc.name(), iLimite);
        editor.commit();
    }

    public void setiBuscarOnLine(int iLimite){
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_buscar_online.name(), iLimite);
        editor.commit();
    }

    public void setiGrupo(int iLimite){
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_grupo.name(), iLimite);
        editor.commit();
    }

    public void setiGrupoCompartir(int iLimite){
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_grupo_comp.name(), iLimite);
        editor.commit();
    }

    public void setiResultadoBusqueda(int iLimite){
        // Same cap as above; getiResultadoBusqueda then returns the stored value instead of the
        // default 10.
        iLimite = iLimite > LIMITE ? LIMITE : iLimite;
        editor.putInt(EConfiguracion.limite_resultado_bus.name(), iLimite);
        editor.commit();
    }
}
