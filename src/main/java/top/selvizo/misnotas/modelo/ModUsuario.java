/*
 * Model-layer singleton that registers the device's user with the web service and copies the
 * returned profile into the shared configuration. The device key from mGenerarClave goes to
 * DatUsuario. The first user in the response fills the ObjConfiguracion fields that the rest of
 * the app reads. A null response, a null list or an empty list each writes its own log line and
 * leaves the configuration unchanged.
 */
package top.selvizo.misnotas.modelo;

import top.selvizo.misnotas.modelo.dato.DatUsuario;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.ObjUsuario;

public class ModUsuario extends Modelo {

    private final static String TAG = "ModUsuario";

    private static ModUsuario ourInstance;
    private DatUsuario datos = new DatUsuario();

    /**
     * Creates the instance on first use; all callers then share it and its DatUsuario.
     */
    public static ModUsuario getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModUsuario();
        }
        return ourInstance;
    }

    private ModUsuario() {
    }

    public void mRegistrarUsuario() {
        // The key is the device model plus the Android ID, so repeated registrations from the same
        // device send the same key.
        ObjRespuestaWS oWS = datos.mNuevoUsuario(mGenerarClave());
        // Each level of the response is checked before use, and each failure logs a distinct
        // message. A null first element, however, passes silently with nothing stored.
        if (oWS != null) {
            if (oWS.getLstUsuarios() != null) {
                if (oWS.getLstUsuarios().size() > 0) {
                    // Only the first user is used; any further entries in the list are ignored.
                    ObjUsuario oUsuario = oWS.getLstUsuarios().get(0);
                    if (oUsuario != null) {
                        // Every profile field is copied into the configuration, overwriting
                        // whatever it held before.
                        oConfiguracion.setiUsuId(oUsuario.getiId());
                        oConfiguracion.setsUsuNombre(oUsuario.getsNombre());
                        oConfiguracion.setsUsuClave(oUsuario.getsClave());
                        oConfiguracion.setsUsuDispositivo(oUsuario.getsDispositivo());
                        oConfiguracion.setsUsuCorreo(oUsuario.getsCorreo());
                        oConfiguracion.setiUsuNivel(oUsuario.getiNivel());
                        oConfiguracion.setiUsuPuntos(oUsuario.getiPuntos());
                        oConfiguracion.setiUsuMonedas(oUsuario.getiMonedas());
                        oConfiguracion.setiUsuEspacios(oUsuario.getiEspacios());
                        oConfiguracion.setiUsuIdGrupo(oUsuario.getiGrupo());
                        // The font size is copied only above 6. For example, 8 replaces the stored
                        // value, while 5 or 0 keeps the current setting.
                        if (oUsuario.getiLetra() > 6) {
                            oConfiguracion.setiLetra(oUsuario.getiLetra());
                        }
                        oConfiguracion.setiUsuSecLista(oUsuario.getiSecLista());
                        oConfiguracion.setiUsuSecContenido(oUsuario.getiSecContenido());
                        oConfiguracion.setsUsuLogros(oUsuario.getsLogros());
                        oConfiguracion.setsUsuTienda(oUsuario.getsTienda());
                    }
                } else {
                    oSesion.getLibLog().mLog(TAG,"mRegistrarUsuario: ObjRespuestaWS.getLstUsuarios = 0");
                }
            } else {
                oSesion.getLibLog().mLog(TAG,"mRegistrarUsuario: ObjRespuestaWS.getLstUsuarios = null");
            }
        } else {
            oSesion.getLibLog().mLog(TAG,"mRegistrarUsuario: ObjRespuestaWS = null");
        }
    }
}
