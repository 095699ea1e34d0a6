package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.ObjConfiguracion;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjSesion;

public class Datos {
    private static final String TAG = "Datos";
    /** Server part of every URL_*, from the string resource url_servidor (read once) */
    public static final String SERVIDOR = ObjSesion.getInstance().getoActivity().getString(R.string.url_servidor);
    /**
     * Every URL_* ends in "?" so callers can append "&name=value" pairs.
     */
    public static final String URL_SERVIDOR = SERVIDOR + "php/notas/";
    public static final String URL_NOVEDADES = SERVIDOR + "php/general/ws_novedades.php?";
    public static final String URL_APLICACIONES = SERVIDOR + "php/general/ws_aplicaciones.php?";
    public static final String URL_PERFIL_GUARDAR = SERVIDOR + "php/general/ws_perfil_guardar.php?";
    public static final String URL_NUEVO_USUARIO = SERVIDOR + "php/general/ws_usu_nuevo.php?";
    public static final String URL_LOGIN = SERVIDOR + "php/general/ws_login.php?";
    public static final String URL_REGISTRO = SERVIDOR + "php/general/ws_registro.php?";
    public static final String URL_DATOS_USUARIO = URL_SERVIDOR+"ws_datos_usuario.php?";
    public static final String URL_LOGROS = URL_SERVIDOR+"ws_logros.php?";
    public static final String URL_CATEGORIAS = URL_SERVIDOR+"ws_categorias.php?";
    public static final String URL_TIENDA = URL_SERVIDOR+"ws_tienda.php?";
    public static final String URL_TIENDA_GUARDAR = URL_SERVIDOR+"ws_tienda_guardar.php?";
    public static final String URL_LISTAS = URL_SERVIDOR+"ws_listas.php?";
    public static final String URL_LISTA = URL_SERVIDOR+"ws_lista.php?";
    public static final String URL_LISTA_GUARDAR = URL_SERVIDOR+"ws_lista_guardar.php?";
    public static final String URL_LISTA_ELIMINAR = URL_SERVIDOR+"ws_lista_eliminar.php?";
    public static final String URL_ORACIONES = URL_SERVIDOR+"ws_oraciones.php?";
    public static final String URL_ORACION = URL_SERVIDOR+"ws_oracion.php?";
    public static final String URL_ORACION_GUARDAR = URL_SERVIDOR+"ws_oracion_guardar.php?";
    public static final String URL_ORACION_ELIMINAR = URL_SERVIDOR+"ws_oracion_eliminar.php?";
    public static final String URL_POSTAL_GUARDAR = URL_SERVIDOR+"ws_postal_guardar.php?";
    public static final String URL_POSTAL_ELIMINAR = URL_SERVIDOR+"ws_postal_eliminar.php?";
    public static final String URL_LOGRO_GUARDAR = URL_SERVIDOR+"ws_logro_guardar.php?";
    public static final String URL_OPINION_GUARDAR = URL_SERVIDOR+"ws_opinion_guardar.php?";
    protected ObjSesion oSesion;
    /**
     * Static: each new Datos replaces the connection shared by all Datos subclasses.
     */
    protected static ConeccionSQLite sqlLite;
    protected ObjConfiguracion oConfiguracion;
    protected ObjLenguaje oLenguaje;

    public Datos(){
        this.oSesion = ObjSesion.getInstance();
        this.oConfiguracion = this.oSesion.getoConfiguracion();
        this.oLenguaje = this.oSesion.getoLenguaje();
        try {
            sqlLite = new ConeccionSQLite(oSesion.getoActivity().getBaseContext(), ObjLenguaje.NOMBRE_BD, ObjLenguaje.VERSION_BD);
            sqlLite.mAbrir(oLenguaje.getsUriBD(), this.oConfiguracion.getiVersionBD());
        } catch (Exception e){
            this.oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
    }

    /**
     * Consumir en el cursor actual para guardar solo el campo Id
     * @return Arraylist de integer con los id que aparecen en el cursor
     */
    protected ArrayList<Integer> mLlenarId(){
        ArrayList<Integer> itemList = new ArrayList<>();
        Cursor cursor = sqlLite.getCursor();
        while(cursor.moveToNext()){
            itemList.add(cursor.getInt(0));
        }
        return itemList;
    }
    /**
     * Revisa el nombre del color y compara contra el listado de colores
     * @param cursorColor color a comparar
     * @return numero del color del android
     */
    protected int mColor(String cursorColor){
        Resources res = oSesion.getoActivity().getResources();
        String[] arrColores = res.getStringArray(R.array.colores);
        // Index 0 and a name not found both leave num at 0, which falls to the default white.
        int num = 0, color = -1;
        for(int i = 0; i < arrColores.length; i++){
            if(arrColores[i].equals(cursorColor)){
                num = i;
                // Ends the loop at the first match.
                i = arrColores.length;
            }
        }
        // The case numbers are positions in R.array.colores, so reordering that array changes the
        // mapping.
        switch (num){
            case 1://Negro
                color = Color.BLACK;break;
            case 2://Azul
                color = Color.BLUE;break;
            case 3://Verde
                color = Color.GREEN;break;
            case 4://Rojo
                color = Color.RED;break;
            case 5://Gris
                color = Color.GRAY;break;
            case 6://Cyan
                color = Color.CYAN;break;
            case 7://Amarillo
                color = Color.YELLOW;break;
            case 8://Violeta
                color = Color.MAGENTA;break;
            case 9://Plateado
                color = Color.LTGRAY;break;
            default://Blanco
                color = Color.WHITE;break;
        }
        return color;
    }
    /**
     * Quitar acentos y signos diferenciales de las vocales
     * @param cadena para quitar los diferenciales
     * @return String sin diferenciales
     */
    protected String mQuitarAcentos(String cadena){
        // Lowercased first so "Á" also becomes "a": "Árbol" gives "arbol". Only acute vowels are
        // replaced; "ü" and "ñ" are kept.
        String inicial = cadena.toLowerCase(Locale.getDefault());
        return inicial.replace("á","a").replace("é","e").replace("í","i").replace("ó","o").replace("ú","u");
    }
    /**
     * Revisar mensaje de log
     * @param resultado de la transacción
     */
    protected void mMensajeLog(long resultado){
        // A result of 0 is logged as an error, like -1.
        if(resultado > 0){
            this.oSesion.getLibLog().mLog(TAG, this.oSesion.getoLenguaje().getsGuardarExito());
        } else {
            this.oSesion.getLibLog().mLog(TAG, this.oSesion.getoLenguaje().getsGuardarError());
        }
    }
    /**
     * Guardar un registro en una tabla con la llave primaria Id
     * @param tabla nombre de la tabla en la base de datos
     * @param columna nombre del campo llave de la tabla
     * @param registro información previa del objeto para mostrar en el log
     * @param id de la columna llave
     * @return resultado de la transacción en la base de datos
     */
    protected long mGuardarRegistro(String tabla, String columna, String registro, int id, ContentValues values){
        long resultado;
        try {
            // The key is not in values yet, so the update never rewrites it. The result is the
            // number of rows changed.
            resultado = sqlLite.update(tabla, values, columna+" = '"+id+"'", null);
            if (resultado == 0) {
                // Added only for the insert. The caller's ContentValues keeps this key afterwards.
                values.put(columna, id);
                resultado = sqlLite.insert(tabla, null, values);
            }
        } catch (Exception e){
            resultado = -1;
            this.oSesion.getLibLog().mLog(TAG, e.getMessage(), registro);
        }
        // Rows updated (at least 1), the new row id, or -1 on an exception.
        return resultado;
    }
    /**
     * Guardar un registro en una tabla con doble llave primaria
     * @param tabla nombre de la tabla en la base de datos
     * @param columnas nombres de las columnas llave de la tabla
     * @param registro información previa del objeto para mostrar en el log
     * @param ids de las columnas llave
     * @return resultado de la transacción en la base de datos
     */
    protected long mGuardarRegistro(String tabla, String[] columnas, String registro, int[] ids, ContentValues values){
        long resultado;
        try {
            String where = "";
            for (int j = 0; j < columnas.length; j++) {
                where +=  (j == 0)? columnas[j]+" = '"+ids[j]+"'": " AND "+columnas[j]+" = '"+ids[j]+"'";
            }
            resultado = sqlLite.update(tabla, values, where, null);
            if (resultado == 0) {
                for (int j = 0; j < columnas.length; j++) {
                    values.put(columnas[j], ids[j]);
                }
                resultado = sqlLite.insert(tabla, null, values);
            }
        } catch (Exception e){
            resultado = -1;
            this.oSesion.getLibLog().mLog(TAG, e.getMessage(), registro);
        }
        return resultado;
    }
    /**
     * Base64 without line breaks, then URL-encoded because Base64 output holds "+", "/" and "=":
     * "a" gives "YQ==", sent as "YQ%3D%3D". A null cadena is logged and null returned.
     */
    protected String mBase64(String cadena){
        String codigo = null;
        try {
            byte[] data = cadena.getBytes();
            codigo = mCodificarURL(Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (Exception e){
            this.oSesion.getLibLog().mLog(TAG, "mBase64: "+cadena+" = "+e.getMessage());
        }
        return codigo;
    }
    /**
     * Texto como valor de un parámetro del enlace: espacios, "&", "+", "=", acentos, etc. en %XX
     * @param cadena texto a enviar
     * @return texto codificado en UTF-8 para la URL
     */
    protected String mCodificarURL(String cadena){
        try {
            // Spaces become "+", so "a b&c" gives "a+b%26c". UTF-8 is always available; the catch
            // only satisfies the checked exception.
            return URLEncoder.encode(cadena, "UTF-8");
        } catch (UnsupportedEncodingException e){
            return cadena;
        }
    }
    /**
     * Revisar la disponibilidad de acceso la WWW
     * @return boolean para saber si hay o no acceso a la nube
     */
    protected boolean isInternet(){
        boolean conectado = this.oSesion.getModelo().isOnline();
        // The stored flag is inverted: 0 means connected, 1 means offline.
        this.oSesion.getoConfiguracion().setiInternet((conectado)?0:1);
        return conectado;
    }
    /**
     * Solicitar contenido Web desde un enlace
     * @param enlace donde consultar la información
     * @return string de respuesta
     */
    protected String getContenidoHTML(String enlace){
        // Stays "" on any failure, so callers get an empty string, never null.
        String respuesta = "";
        try {
            URL direccion = new URL(enlace);
            URLConnection urlc = direccion.openConnection();
            urlc.connect();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(urlc.getInputStream()))) {
                String linea;
                while ((linea = br.readLine()) != null) {
                    // Every line, the last one included, ends with "\n", whatever line ending the
                    // server sent.
                    respuesta += linea + "\n";
                }
            }
        } catch(IOException e){
            oSesion.getLibLog().mLog(TAG, "getContenidoHTML: "+e.getMessage(), enlace);
        } catch (Exception e) {
            oSesion.getLibLog().mLog(TAG, "getContenidoHTML: "+e.getMessage(), enlace);
        }
        return respuesta;
    }
}
