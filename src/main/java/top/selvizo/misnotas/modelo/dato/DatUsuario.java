/*
 * Asks the remote web service for user records: a new user, a login check and a registration. Each
 * method builds a link from a Datos base URL plus query parameters and checks isInternet first. It
 * then fetches the body with getContenidoHTML and parses it with Gson into an ObjRespuestaWS,
 * logging the raw body alongside. Callers can tell the outcomes apart: null means no connection,
 * while an empty ObjRespuestaWS means the request or parsing failed.
 */
package top.selvizo.misnotas.modelo.dato;

import com.google.gson.Gson;

import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.ObjUsuario;

public class DatUsuario extends Datos{
    private static final String TAG = "DatUsuario";

    /**
     * Solicitar al Web Services un usuario nuevo
     * @param sClave identificador enviado como id
     * @return Objeto de respuesta del web services
     */
    public ObjRespuestaWS mNuevoUsuario(String sClave){
        ObjRespuestaWS respuesta;
        String contenido;
        // sClave is appended as it comes, with no Base64 or URL encoding, so characters such as
        // "&" or spaces reach the link unchanged.
        String enlace = URL_NUEVO_USUARIO+"&id="+sClave+"&IdApp="+ObjLenguaje.ID_APP+"&Version="+ObjLenguaje.APP_VERSION;
        if(isInternet()) {
            // Set before the try so the catch can log whatever body was received, even when
            // parsing fails.
            contenido = "";
            try {
                contenido = getContenidoHTML(enlace);
                // Gson returns null for an empty body, for example when getContenidoHTML failed
                // and returned "", so the size() call on the next line throws and the catch builds
                // the empty response.
                respuesta = new Gson().fromJson(contenido, ObjRespuestaWS.class);
                this.oSesion.getLibLog().mLog(TAG, "Usuarios: "+respuesta.getLstUsuarios().size(), contenido);
            } catch (Exception e) {
                respuesta = new ObjRespuestaWS();
                this.oSesion.getLibLog().mLog(TAG, "mOracion: "+e.getMessage(), contenido);
            }
        } else {
            respuesta = null;
            this.oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return respuesta;
    }
    /**
     * Enviar al Web Services los datos de login
     * @param usuario objeto con la info de acceso
     * @return respuesta del web services
     */
    public ObjRespuestaWS mLogin(ObjUsuario usuario){
        ObjRespuestaWS respuesta;
        String contenido;
        // Each text field goes through mBase64 (Base64 without line breaks, then URL-encoded), so
        // "+", "/" and "=" survive as %XX; Id is sent as a plain number.
        String parametros = "&Id="+usuario.getiId()+"&Nombre="+mBase64(usuario.getsNombre())+"&Clave="+mBase64(usuario.getsClave())+
                "&Correo="+mBase64(usuario.getsCorreo())+"&Fecha="+mBase64(usuario.getsFecha())+"&Dispositivo="+mBase64(usuario.getsDispositivo());
        String enlace = URL_LOGIN +parametros;

        if(isInternet()) {
            contenido = "";
            try {
                contenido = getContenidoHTML(enlace);
                respuesta = new Gson().fromJson(contenido, ObjRespuestaWS.class);
                this.oSesion.getLibLog().mLog(TAG, "Usuarios: "+respuesta.getLstUsuarios().size(), contenido);
            } catch (Exception e) {
                respuesta = new ObjRespuestaWS();
                this.oSesion.getLibLog().mLog(TAG, "mOracion: "+e.getMessage(), contenido);
            }
        } else {
            respuesta = null;
            this.oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return respuesta;
    }
    /**
     * Registro de un usuario nuevo con acceso a la nube
     * @param usuario el cual se va a registrar
     * @return respuesta del Web Services
     */
    public ObjRespuestaWS mRegistro(ObjUsuario usuario){
        ObjRespuestaWS respuesta;
        String contenido;
        // Same parameter set and encoding as mLogin; only the endpoint URL_REGISTRO differs.
        String parametros = "&Id="+usuario.getiId()+"&Nombre="+mBase64(usuario.getsNombre())+"&Clave="+mBase64(usuario.getsClave())+
                "&Correo="+mBase64(usuario.getsCorreo())+"&Fecha="+mBase64(usuario.getsFecha())+"&Dispositivo="+mBase64(usuario.getsDispositivo());
        String enlace = URL_REGISTRO +parametros;

        if(isInternet()) {
            contenido = "";
            try {
                contenido = getContenidoHTML(enlace);
                respuesta = new Gson().fromJson(contenido, ObjRespuestaWS.class);
                this.oSesion.getLibLog().mLog(TAG, "Usuarios: "+respuesta.getLstUsuarios().size(), contenido);
            } catch (Exception e) {
                respuesta = new ObjRespuestaWS();
                this.oSesion.getLibLog().mLog(TAG, "mOracion: "+e.getMessage(), contenido);
            }
        } else {
            respuesta = null;
            this.oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return respuesta;
    }
}
