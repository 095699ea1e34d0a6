/*
 * Builds the profile screen's data from the session user and counters: a list of counters led by
 * the user's level, and a list of labelled limits. The level is recomputed from points each time
 * the counters are built. The user can also be resent to the remote side.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatPerfil;
import top.selvizo.misnotas.objeto.ObjPerfilContador;
import top.selvizo.misnotas.objeto.ObjPerfilLimite;
import top.selvizo.misnotas.objeto.ObjUsuario;

public class ModPerfil extends Modelo{
    /**
     * Points per level: the level is points / 500 with integer division.
     */
    private static final int PUNTOS_NIVEL =500;
    private static final String TAG = "ModPerfil";
    private static ModPerfil ourInstance;
    private DatPerfil datos = new DatPerfil();

    public static ModPerfil getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModPerfil();
        }
        return ourInstance;
    }

    private ModPerfil() {

    }

    /**
     * SINCRONIZAR Usuario DESDE DB LOCAL A WS
     */
    public void mGuardarRespaldoPerfilWS() {
        datos.mPerfilGuardar(oSesion.getoUsuario());
    }

    public ArrayList<ObjPerfilContador> mPerfilContador(){
        ArrayList<ObjPerfilContador>contadores=new ArrayList<ObjPerfilContador>();
        ObjUsuario oUsuario=oSesion.getoUsuario();
        // Writes the recomputed level back into the session user before it is shown; 1234 points
        // gives level 2 and the text "1234/1500", the points needed for the next level.
        oUsuario.setiNivel(oUsuario.getiPuntos()/PUNTOS_NIVEL);
        contadores.add(new ObjPerfilContador(oUsuario.getiNivel(), oLenguaje.getsNivel(), oUsuario.getiPuntos() + "/" + (oUsuario.getiNivel() + 1)*PUNTOS_NIVEL));
        // Only the level row passes a nonzero first argument; the other rows pass 0, and their
        // counts come from oContador, ModLogro and ModTienda.
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsMonedas(), oUsuario.getiMonedas()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsSesiones(), oContador.getiSesion()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsVistos(), oContador.getiVistos()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsBusquedas(), oContador.getiBuscados()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsOpiniones(), oContador.getiOpinados()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsCreaciones(), oContador.getiCreaciones()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsListas(), oContador.getiCrearListas()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsLogros(), ModLogro.getInstance().mContarUsuarioLogro()));
        contadores.add(new ObjPerfilContador(0, oLenguaje.getsCompras(), ModTienda.getInstance().mContarUsuarioTienda()));
        return contadores;
    }

    /**
     * The limits ObjLimitador holds, each with the name of what it limits, e.g. ("Listas", 3).
     * The group limit (getiGrupo) has no ObjLenguaje text and is left out.
     */
    public ArrayList<ObjPerfilLimite>mPerfilLimite(){
        // Seven rows in a fixed order, each pairing an ObjLenguaje label with one oLimitador
        // value.
        ArrayList<ObjPerfilLimite> limites=new ArrayList<ObjPerfilLimite>();
        limites.add(new ObjPerfilLimite(oLenguaje.getsBusquedaReciente(), oLimitador.getiBitacora()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsOpiniones(), oLimitador.getiComentario()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsListas(), oLimitador.getiLista()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsCreaciones(), oLimitador.getiDocumento()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsBusquedas(), oLimitador.getiBuscarOnLine()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsCompartir(), oLimitador.getiGrupoCompartir()));
        limites.add(new ObjPerfilLimite(oLenguaje.getsBuscados(), oLimitador.getiResultadoBusqueda()));
        return limites;
    }
}
