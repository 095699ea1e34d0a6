package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjNovedad;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

/**
 * Reads and writes the Novedad table in SQLite and fetches news items from the web service.
 */
public class DatNovedad extends Datos {
    private static final String TAG = "DatNovedad";

    /**
     * Constructor
     */
    public DatNovedad() {
        super();
    }

/*
 * Modulo que guarda una novedad en sqlite
 * Recibe: Un objeto novedad
 * Devuelve: el resultado del guardado
 */
    public long mGuardarNovedad(ObjNovedad oObjeto) {
        long lIdRetorno;                                                    // Id Retorno
        ContentValues registro=new ContentValues();                         // Registro
        registro.put("Nov_Nombre"			,oObjeto.getsNombre());			// Asigna nombre
        registro.put("Nov_Descripcion"		,oObjeto.getsDescripcion());	// Asigna descripcion
        registro.put("Nov_Link"			    ,oObjeto.getsLink());			// Asigna link
        registro.put("Nov_Imagen"			,oObjeto.getsImagen());			// Asigna Imagen
        registro.put("Nov_Activo"			,oObjeto.getiActivo());			// Asigna activo
        // The id goes as its own argument rather than inside the record, and the object's text is
        // passed along with it.
        lIdRetorno=mGuardarRegistro("Novedad","Id_Nov",oObjeto.toString(),oObjeto.getiId(),registro);
        return lIdRetorno;
    }

/*
 * Modulo que consulta todas las novedades activas
 * Recibe: 
 * Devuelve: un array de novedades
 */
    public ArrayList<ObjNovedad> mConsultarNovedades() {
        // Only rows with Nov_Activo = 1 are returned, newest id first. The order of this select
        // fixes the indexes read in mLlenarNovedad.
        sqlLite.setCursor("n.Id_Nov, n.Nov_Nombre, n.Nov_Descripcion, n.Nov_Imagen, n.Nov_Link, n.Nov_Activo "
                         ,"Novedad n "
                         ,"n.Nov_Activo = 1 "
                         ,"n.Id_Nov DESC");
        return mLlenarNovedad();
    }

/*
 * Función que consulta las novedades del web service
 * Recibe: 
 * Devuelve: un objeto de respuesta que contiene un array de novedades, o null sin internet
 */
    public ObjRespuestaWS mNovedades() {
        String sRespuesta="";           // Respuesta
        ObjRespuestaWS oGson;           // Objeto Gson

        // Callers can tell the cases apart: null means no internet, and an empty ObjRespuestaWS
        // means the call or the parse failed.
        if(isInternet()) {
            try {
                sRespuesta=getContenidoHTML(URL_NOVEDADES);
                oGson=new Gson().fromJson(sRespuesta,ObjRespuestaWS.class);
                // If the reply is empty or has no news list, this line throws and the catch
                // returns an empty response instead.
                oSesion.getLibLog().mLog(TAG,"Novedades: "+oGson.getLstNovedades().size(),sRespuesta);
            } catch (Exception ex) {
                oGson=new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG,"mNovedades: "+ex.getMessage(),sRespuesta);
            }
        } else {
            oGson=null;
            oSesion.getLibLog().mLog(TAG,oLenguaje.getsSinInternet());
        }
        return oGson;
    }

    /*******************************************************************************************
     * FUNCIONES PRIVADAS
    ******************************************************************************************/

    /*
    * Función que Llena los datos del cursor al objeto de Novedades
    * Entrada: El cursor con los datos
    * Salida: Un array con las novedades
    */
    private ArrayList<ObjNovedad> mLlenarNovedad() {

        ArrayList<ObjNovedad> lstNovedades=new ArrayList<>();                // Lista de Novedades
        Cursor cCursor=sqlLite.getCursor();                                  // Cursor

        while (cCursor.moveToNext()) {
            ObjNovedad oObjeto=new ObjNovedad();                             // Novedad
            oObjeto.setiId(cCursor.getInt(0));
            oObjeto.setsNombre(cCursor.getString(1));
            oObjeto.setsDescripcion(cCursor.getString(2));
            // Image is column 3 and link is column 4, the reverse of the order used when saving.
            oObjeto.setsImagen(cCursor.getString(3));
            oObjeto.setsLink(cCursor.getString(4));
            oObjeto.setiActivo(cCursor.getInt(5));
            lstNovedades.add(oObjeto);
        }
        return lstNovedades;
    }

}
