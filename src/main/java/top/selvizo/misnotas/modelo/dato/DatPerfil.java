package top.selvizo.misnotas.modelo.dato;

import com.google.gson.Gson;

import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.ObjUsuario;

/**
 * Sends the user's profile to the web service and fetches extra user data.
 */
public class DatPerfil extends Datos {
    private static final String TAG = "DatPerfil";

    /**
     * Constructor
     */
    public DatPerfil() {
        super();
    }
    
    /*
     * Modulo que guarda el perfil del usuario en el servidor
     * Recibe: El objeto usuario
     * Devuelve: 
     */
    public void mPerfilGuardar(ObjUsuario oObjeto) {
        String sURL = "";               // Url o enlace web
        String sRespuesta = "";         // Respuesta
        ObjRespuestaWS oGson;           // Objeto Gson

        sURL = "&IdUsu=" + oObjeto.getiId();
        sURL += "&IdApl=" + ObjLenguaje.ID_APP;
        sURL += "&Letra=" + oObjeto.getiLetra();
        sURL += "&Sec1=" + oObjeto.getiSecContenido();
        // Sec1 and Sec2 carry the user's content and list sequences; mGuardarPostal in DatPostal
        // advances the content one.
        sURL += "&Sec2=" + oObjeto.getiSecLista();
        sURL += "&Nivel=" + oObjeto.getiNivel();
        sURL += "&Puntos=" + oObjeto.getiPuntos();
        sURL += "&Monedas=" + oObjeto.getiMonedas();
        sURL += "&Logros=" + oObjeto.getsLogros();
        sURL += "&Tienda=" + oObjeto.getsTienda();
        sURL = URL_PERFIL_GUARDAR + sURL;

        // Offline, the profile is not sent and the caller is not told; only the log records it.
        if (isInternet()) {
            try {
                // ******* Conexión con el servidor WEB *********

                sRespuesta = getContenidoHTML(sURL);

                // ******************************************
                oGson = new Gson().fromJson(sRespuesta, ObjRespuestaWS.class);
                oSesion.getLibLog().mLog(TAG, "Mensaje: " + oGson.getsMensaje(), sRespuesta);
            } catch (Exception ex) {
                oSesion.getLibLog().mLog(TAG, "mPerfilGuardar: " + ex.getMessage(), sRespuesta);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }

/*
 * Modulo que devuelve los datos adicionales del usuario
 * Recibe: id del usuario
 * Devuelve: Datos del usuario, o null sin internet
 */
    public ObjRespuestaWS mDatosUsuario(String sId) {
        String sURL = "";               // Url o enlace web
        String sRespuesta = "";         // Respuesta
        ObjRespuestaWS oGson;           // Objeto Gson

        sURL = "&id=" + sId;
        // This call names the app parameter IdApp, while mPerfilGuardar sends IdApl.
        sURL += "&IdApp=" + ObjLenguaje.ID_APP;
        sURL = URL_DATOS_USUARIO + sURL;

        // Null means no internet, and an empty ObjRespuestaWS means the call or the parse failed.
        if (isInternet()) {
            try {
                // ******* Conexión con el servidor WEB *********
                sRespuesta = getContenidoHTML(sURL);
                // ******************************************
                oGson = new Gson().fromJson(sRespuesta, ObjRespuestaWS.class);
                // A reply without a list of listas throws here and is returned as an empty
                // response.
                oSesion.getLibLog().mLog(TAG, "Listas optenidas: " + oGson.getLstListas().size(), sRespuesta);
            } catch (Exception ex) {
                oGson = new ObjRespuestaWS();
                oSesion.getLibLog().mLog(TAG, "mLista: " + ex.getMessage(), sRespuesta);
            }
        } else {
            oGson = null;
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return oGson;
    }
}
