package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;

/**
 * Keeps a user's opinions in the Opinion table and sends them to the web service.
 */
public class DatOpinion extends Datos {
    private static final String TAG = "DatOpinion";

    /**
     * Constructor
     */
    public DatOpinion() {
        super();
    }

    /*
    * Modulo que consulta las opiniones de un usuario
    * Recibe: Id del usuario
    * Devuelve: Un array de opiniones
    */
    public ArrayList<ObjOpinion> mConsultarOpiniones(int iIdUsu) {
        // The user id is an int, so concatenating it keeps the filter numeric. Rows come sorted by
        // Id_Opi, then Id_OTi. The order of this select fixes the indexes read in
        // mLlenarOpiniones.
        sqlLite.setCursor("Id_Opi, Id_Usu, Id_OTi, Opi_MeGusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido ",
                          "Opinion "
                         ,"Id_Usu = "+iIdUsu
                         ,"Id_Opi, Id_OTi ");
        return mLlenarOpiniones();
    }
    /*
 * Modulo que guarda una opinión en sqlite
 * Recibe: Un objeto opinión
 * Devuelve: el resultado del guardado
 */
    public long mGuardarOpinion(ObjOpinion oObjeto) {
        long lIdRetorno;                                                       // Id Retorno
        ContentValues registro=new ContentValues();                            // Registro
        // Id oracion, Id Usuario, Id OTipo, Opi_Megusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido

        registro.put("Id_Usu"			,oObjeto.getiIdUsu());			   // Asigna usuario
        registro.put("Id_OTi"			,oObjeto.getiIdOTi());			   // Asigna Tipo objeto
        registro.put("Opi_MeGusta"		,oObjeto.getiMeGusta());		   // Asigna megusta
        registro.put("Opi_Estrellas"	,oObjeto.getiEstrellas());		   // Asigna estrellas
        registro.put("Opi_Corregir"     ,oObjeto.getiCorregir());          // Asigna corregir
        registro.put("Opi_Visto"        ,oObjeto.getiVisto());             // Asigna vistos
        registro.put("Opi_Descargado"   ,oObjeto.getiDescargado());        // Asigna Descargado
        registro.put("Opi_Favorito"     ,oObjeto.getiFavorito());          // Asigna Favorito
        registro.put("Opi_Comentarios"  ,oObjeto.getsComentarios());       // Asigna comentario
        registro.put("Opi_Excluido"     ,oObjeto.getiExcluido());          // Asigna excluido

        // A record is matched on three columns, so each value in iValores must sit at the same
        // position as its column in sClaves.
        String [] sClaves={"Id_Opi","Id_Usu","Id_OTi"};
        int [] iValores={oObjeto.getiId(),oObjeto.getiIdUsu(),oObjeto.getiIdOTi()};

        // Uses the overload that takes key arrays instead of a single key and id.
        lIdRetorno=mGuardarRegistro("Opinion",sClaves,oObjeto.toString(),iValores,registro);
        return lIdRetorno;
    }

    /*
     * Modulo que guarda una opinion en el servidor
     * Recibe: Un objeto opinión
     * Devuelve:
     */
    public void mOpinionGuardarWS(ObjOpinion oObjeto) {
        // Nothing is returned, so the result, or the lack of internet, only reaches the log.
        String sURL;                     // Url o enlace web
        String sRespuesta="";               // Respuesta
        ObjRespuestaWS oGson;               // Objeto Gson

        // Id oracion, Id Usuario, Id OTipo, Opi_Megusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido
        sURL="&Id="+oObjeto.getiId();
        sURL+="&IdUsu="+oObjeto.getiIdUsu();
        sURL+="&IdOTi="+oObjeto.getiIdOTi();
        sURL+="&MeGusta="+oObjeto.getiMeGusta();
        sURL+="&Estrellas="+oObjeto.getiEstrellas();
        sURL+="&Corregir="+oObjeto.getiCorregir();
        sURL+="&Visto="+oObjeto.getiVisto();
        sURL+="&Descargado="+oObjeto.getiDescargado();
        sURL+="&Favorito="+oObjeto.getiFavorito();
        sURL+="&Excluido="+oObjeto.getiExcluido();
        // Comments is the only free text and goes through mBase64; the other parameters are
        // numbers.
        sURL+="&Comentarios="+mBase64(oObjeto.getsComentarios());
        // Every parameter starts with "&", so they are appended straight after
        // URL_OPINION_GUARDAR.
        sURL=URL_OPINION_GUARDAR+sURL;

        if(isInternet()) {
            try {
                // The opinion is logged before the request, so it shows in the log even if the
                // request fails.
                oSesion.getLibLog().mLog(TAG, oObjeto.toString());
                // **** Conexión con el servidor WEB *********
                sRespuesta = getContenidoHTML(sURL);
                // ****************************************
                oGson=new Gson().fromJson(sRespuesta, ObjRespuestaWS.class);
                // An empty or unparsable reply makes this throw, and the catch only logs it.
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
    * Función que Llena los datos del cursor al objeto de opiniones
    * Entrada: El cursor con los datos
    * Salida: Un array con los datos
    */
    private ArrayList<ObjOpinion> mLlenarOpiniones() {
        ArrayList<ObjOpinion> lstOpiniones=new ArrayList<>();           // Lista de opiniones
        Cursor cCursor=sqlLite.getCursor();                             // Cursor

        // Indexes 0 to 10 follow the column order of the select in mConsultarOpiniones.
        while (cCursor.moveToNext()) {
            ObjOpinion oObjeto=new ObjOpinion();                        // Objeto opinión
            oObjeto.setiId(cCursor.getInt(0));                          // Asigna Id
            oObjeto.setiIdUsu(cCursor.getInt(1));                       // Asigna Id usuario
            oObjeto.setiIdOTi(cCursor.getInt(2));                       // Asigna el Id del tipo de objeto
            oObjeto.setiMeGusta(cCursor.getInt(3));                     // Asigna Mmeggusta
            oObjeto.setiEstrellas(cCursor.getInt(4));                   // Asigna las estrellas
            oObjeto.setiCorregir(cCursor.getInt(5));                    // Asigna el corregir
            oObjeto.setiVisto(cCursor.getInt(6));                       // Asigna los vistos
            oObjeto.setiDescargado(cCursor.getInt(7));                  // Asigna los descargados
            oObjeto.setiFavorito(cCursor.getInt(8));                    // Asigna los favoritos
            oObjeto.setsComentarios(cCursor.getString(9));              // Asigna comentario
            oObjeto.setiExcluido(cCursor.getInt(10));                   // Asigna excluido
            lstOpiniones.add(oObjeto);                                  // Agrega al array
        }
        return lstOpiniones;
    }
}
