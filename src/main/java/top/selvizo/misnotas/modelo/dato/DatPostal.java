package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjColorFondo;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjPostal;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

/**
 * Keeps postals in SQLite, joined with their content and category, and syncs them with the web
 * service.
 */
public class DatPostal extends Datos {

    private static final String TAG = "DatPostal";

    /**
     * Constructor
     */
    public DatPostal() {

        super();
    }

    /*
    * Modulo que consulta una postal por id
    * Recibe: Id de la postal
    * Devuelve: Un objeto de la postal encontrada
     */
    public ObjPostal mConsultarPostal(int iId) {
        // The id is bound to the "?" parameter. The INNER JOIN means a postal whose content or
        // category row is missing is not found, and null is returned.
        sqlLite.setCursorIgual(""+iId
                ,"p.Id_Pos, p.Pos_Letra, p.Pos_ColorLetra, p.Pos_FondoExterno, p.Pos_FondoCentro, p.Pos_Imagen, o.Id_Con, o.Con_Nombre, o.Con_Contenido, c.Id_Cat, c.Cat_Nombre"
                ,"Postal p INNER JOIN Contenido o ON p.Id_Ora = o.Id_Con INNER JOIN Categoria c ON c.Id_Cat = o.Id_Cat "
                ,"p.Id_Pos = ? "
                ,"o.Con_Nombre");
        return mObtenerPostal();
    }

    /*
    * Modulo que consulta las postales por la busqueda
    * Recibe: Nombre a buscar
    * Devuelve: Deja en la sesión la lista de las postales encontradas
     */
    public void mConsultarPostales(String sBuscar) {
        // The column side is lowercased and loses the accent on á, é, í, ó and ú, so a name like
        // "Oración" is compared as "oracion".
        String sNombre=mQuitarAcentos(sBuscar);         // Nombre a buscar
        // Escapa las comillas simples para el literal SQL
        if (sNombre != null) {
            // Doubling single quotes keeps a term like "it's" inside the SQL literal. A % or _ in
            // the term still acts as a LIKE wildcard.
            sNombre=sNombre.replace("'","''");
        }
        
        // Even with the LEFT JOIN, a postal without content drops out, because a NULL name never
        // satisfies LIKE. A missing category keeps the row, with null category columns.
        sqlLite.setCursor("p.Id_Pos, p.Pos_Letra, p.Pos_ColorLetra, p.Pos_FondoExterno, p.Pos_FondoCentro, p.Pos_Imagen, o.Id_Con, o.Con_Nombre, o.Con_Contenido, c.Id_Cat, c.Cat_Nombre"
                         ,"Postal p LEFT JOIN Contenido o ON p.Id_Ora = o.Id_Con LEFT JOIN Categoria c ON c.Id_Cat = o.Id_Cat "
                         ,"REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(o.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%"+sNombre+"%') "
                         ,"o.Con_Nombre");
        mLlenarPostales();
    }

    /*
     * Modulo que guarda una postal en sqlite
     * Recibe: Un objeto de la postal
     * Devuelve: el resultado de la operación o -1 cuando hay error
     */
    public long mGuardarPostal(ObjPostal oObjeto) {
        long lIdRetorno;                                                    // Id Retorno
        ContentValues registro=new ContentValues();                         // Registro
        // These reads run before the try, so a null oracion or color fondo throws to the caller
        // instead of returning -1.
        registro.put("Id_Ora"			,oObjeto.getoOracion().getiId());                // Asigna id oracion
        registro.put("Pos_Letra"		,oObjeto.getiLetra());                          // Asigna letra
        registro.put("Pos_ColorLetra"	,oObjeto.getsColor());	                        // Asigna Color
        registro.put("Pos_FondoExterno"	,oObjeto.getoColorFondo().getsColorExterno());	// Asigna color fondo externo
        registro.put("Pos_FondoCentro"	,oObjeto.getoColorFondo().getsColorCentro());	// Asigna color fondo centro
        // The image number is stored as text, and the readers take column 5 as both int and
        // string.
        registro.put("Pos_Imagen"		,oObjeto.getiImagen()+"");			            // Asigna imagen
        try {
            oSesion.getLibLog().mLog(TAG, oObjeto.toString());
            // With a positive id, lIdRetorno holds the update count. A count of 0 means there is
            // no such row, so the postal is inserted keeping its own id.
            if (oObjeto.getiId() > 0) {
                lIdRetorno=sqlLite.update("Postal", registro, "Id_Pos = " + oObjeto.getiId(), null);

                // Si no existe se inserta con el mismo id
                if (lIdRetorno == 0) {
                    registro.put("Id_Pos", oObjeto.getiId());
                    lIdRetorno=sqlLite.insert("Postal", null, registro);
                }
            } else {
                // Actualiza la secuencia
                int iSec=oSesion.getoUsuario().getiSecContenido()+1;
                oSesion.getoUsuario().setiSecContenido(iSec);
                // Id Postal
                registro.put("Id_Pos", oSesion.getoUsuario().getiSecContenido());
                lIdRetorno=sqlLite.insert("Postal", null, registro);
            }
            mMensajeLog(lIdRetorno);
        }catch(Exception ex) {
            lIdRetorno=-1;
            oSesion.getLibLog().mLog(TAG,ex.getMessage());
        }
        return lIdRetorno;
    }

/*
 * Modulo que elimina una postal
 * Recibe: El id de la postal
 * Devuelve: El número de registros eliminados o -1 cuando hay error
 */
    public int mEliminarPostal(int iIdPostal) {
        int iIdRetorno;
        try {
            // Returns 0 when no postal has that id.
            iIdRetorno = sqlLite.delete("Postal", "Id_Pos = " + iIdPostal, null);
        }catch(Exception ex) {
            iIdRetorno=-1;
            oSesion.getLibLog().mLog(TAG,ex.getMessage());
        }
        return iIdRetorno;
    }

    /**
     * Modulo que elimina los datos de una postal en el servidor
     * Recibe: El id de la postal, id del usuario
     * Devuelve:
     */
    public void mPostalEliminar(int iId, int iIdUsu) {
        String sURL;                     // Url o enlace web
        String sRespuesta="";               // Respuesta
        ObjRespuestaWS oGson;               // Objeto Gson

        // Offline, or on any error, the deletion is only logged and the caller is not told.
        sURL="&Id="+iId;
        sURL+="&IdUsu="+iIdUsu;
        sURL=URL_POSTAL_ELIMINAR + sURL;

        if(isInternet()) {
            try {
                // **** Conexión con el servidor WEB *********
                sRespuesta = getContenidoHTML(sURL);
                // ****************************************
                oGson=new Gson().fromJson(sRespuesta, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG,"Mensaje: "+oGson.getsMensaje(),sRespuesta);
            } catch (Exception ex) {
                oSesion.getLibLog().mLog(TAG,"mWSContenidoEliminar: "+ex.getMessage(),sRespuesta);
            }
        } else {
            oSesion.getLibLog().mLog(TAG,oLenguaje.getsSinInternet());
        }
    }
    /**
     * Función que guarda la postal en el servidor
     * Recibe: El objeto de la postal
     */
    public void mPostalGuardar(ObjPostal oObjeto) {
        String sURL;                     // Url o enlace web
        String sRespuesta="";               // Respuesta
        ObjRespuestaWS oGson;               // Objeto Gson

        sURL="&Id="+oObjeto.getiId();
        // The user id comes from the session user, not from the postal.
        sURL+="&IdUsu="+oSesion.getoUsuario().getiId();
        sURL+="&IdOra="+oObjeto.getoOracion().getiId();
        sURL+="&Letra="+oObjeto.getiLetra();
        // Color values go through mBase64; the ids, Letra and Imagen are numbers.
        sURL+="&ColorLetra="+mBase64(oObjeto.getsColor());
        sURL+="&FondoExterno="+mBase64(oObjeto.getoColorFondo().getsColorExterno());
        sURL+="&FondoInterno="+mBase64(oObjeto.getoColorFondo().getsColorCentro());
        sURL+="&Imagen="+oObjeto.getiImagen();
        sURL=URL_POSTAL_GUARDAR + sURL;

        if(isInternet()) {
            try {
                // **** Conexión con el servidor WEB *********
                sRespuesta = getContenidoHTML(sURL);
                // ****************************************
                oGson=new Gson().fromJson(sRespuesta, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG,"Mensaje: "+oGson.getsMensaje(),sRespuesta);
            } catch (Exception ex) {
                oSesion.getLibLog().mLog(TAG,"mWSContenidoGuardar: "+ex.getMessage(),sRespuesta);
            }
        } else {
            oSesion.getLibLog().mLog(TAG,oLenguaje.getsSinInternet());
        }
    }

    /*******************************************************************************************
     * FUNCIONES PRIVADAS
     ******************************************************************************************/
    /*
     * Función que obtiene una sola postal
     */
    private ObjPostal mObtenerPostal() {
        // Reads only the first row, and returns null when there is none or the read fails.
        ObjPostal oObjeto=null;                                              // Postal
        try {
            Cursor cCursor = sqlLite.getCursor();
            if (cCursor.moveToNext()) {
                oObjeto = new ObjPostal();
                oObjeto.setiId(cCursor.getInt(0));
                oObjeto.setiLetra(cCursor.getInt(1));
                oObjeto.setsColor(cCursor.getString(2));
                oObjeto.setoColorFondo(new ObjColorFondo(cCursor.getString(3), cCursor.getString(4)));
                oObjeto.setiImagen(cCursor.getInt(5));
                oObjeto.setsImagen(cCursor.getString(5));

                ObjContenido oOracion = new ObjContenido();                     // Objeto oración
                oOracion.setiId(cCursor.getInt(6));
                oOracion.setsNombre(cCursor.getString(7));
                oOracion.setsContenido(cCursor.getString(8));

                ObjCategoria oCategoria = new ObjCategoria();                    // Objeto categoria
                oCategoria.setiId(cCursor.getInt(9));
                oCategoria.setsNombre(cCursor.getString(10));
                oOracion.setoCategoria(oCategoria);

                oObjeto.setoOracion(oOracion);
                // The numeric color is derived from the color text just read.
                oObjeto.setiColor(mColor(oObjeto.getsColor()));
            }
        }catch(Exception ex) {
            oSesion.getLibLog().mLog(TAG,ex.getMessage());
        }
        return oObjeto;
    }

    /*
    * Función que Llena los datos del cursor la postal
    * Entrada: El cursor con los datos
    * Salida: Guarda en la sesión la lista con las postales
    */
    private void mLlenarPostales() {
        // If reading fails partway, the rows read so far are still stored.
        ArrayList<ObjPostal> lstPostales = new ArrayList<>();                // Lista de Postales
        try {
            Cursor cCursor = sqlLite.getCursor();

            while (cCursor.moveToNext()) {
                ObjPostal oObjeto = new ObjPostal();                             // Postal
                oObjeto.setiId(cCursor.getInt(0));
                oObjeto.setiLetra(cCursor.getInt(1));
                oObjeto.setsColor(cCursor.getString(2));
                oObjeto.setoColorFondo(new ObjColorFondo(cCursor.getString(3), cCursor.getString(4)));
                oObjeto.setiImagen(cCursor.getInt(5));
                oObjeto.setsImagen(cCursor.getString(5));

                ObjContenido oOracion = new ObjContenido();                 // Objeto oración
                oOracion.setiId(cCursor.getInt(6));
                oOracion.setsNombre(cCursor.getString(7));
                oOracion.setsContenido(cCursor.getString(8));

                ObjCategoria oCategoria = new ObjCategoria();               // Objeto categoria
                oCategoria.setiId(cCursor.getInt(9));
                oCategoria.setsNombre(cCursor.getString(10));
                oOracion.setoCategoria(oCategoria);

                oObjeto.setoOracion(oOracion);
                oObjeto.setiColor(mColor(oObjeto.getsColor()));
                lstPostales.add(oObjeto);
            }
        }catch(Exception ex) {
            oSesion.getLibLog().mLog(TAG,ex.getMessage());
        }
        // The session list is replaced every time, with an empty list when nothing matched.
        oSesion.setLstPostales(lstPostales);
    }
}
