package top.selvizo.misnotas.objeto;

import android.content.Context;

import java.util.ArrayList;

import top.selvizo.misnotas.activity.App;
import top.selvizo.misnotas.libreria.log.LibLog;
import top.selvizo.misnotas.modelo.Modelo;

/**
 * Session holder shared by every screen, model and task: the current activity, the context-bound
 * singletons, the session user, the object each screen works on and the lists loaded from the
 * database. Lists start empty; iPosicion starts at -1 (no row marked).
 */
public class ObjSesion {
    /**
     * Created on the first getInstance call and never replaced afterwards, since setInstance is
     * private and only called there.
     */
    private static ObjSesion instance = null;

    //Contexto
    private App oActivity;
    private ObjLenguaje oLenguaje;
    private ObjConfiguracion oConfiguracion;
    private ObjLimitador oLimitador;
    private ObjContador oContador;
    private LibLog libLog;
    private ObjAnuncio oAnuncio;
    private ObjUsuario oUsuario;
    private Modelo modelo;

    //Objetos en uso
    private ObjContenido oContenido;
    private ObjLista oLista;
    private ObjPostal oPostal;
    private ObjTienda oTienda;
    private int iPosicion = -1;
    private boolean bActualizar;

    //Listas
    private ArrayList<ObjContenido> lstContenidos = new ArrayList<>();
    private ArrayList<ObjCategoria> lstCategoria = new ArrayList<>();
    private ArrayList<ObjLista> lstListas = new ArrayList<>();
    private ArrayList<ObjLogro> lstLogros = new ArrayList<>();
    private ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();
    private ArrayList<ObjAplicacion> lstAplicaciones = new ArrayList<>();
    private ArrayList<ObjPostal> lstPostales = new ArrayList<>();
    private ArrayList<ObjTienda> lstTienda = new ArrayList<>();

    /**
     * Lazy singleton without synchronization, like the other singletons of the app.
     */
    public static ObjSesion getInstance() {
        if (instance == null) {setInstance(new ObjSesion());}
        return instance;
    }

    private static void setInstance(ObjSesion instance) { ObjSesion.instance = instance; }

    private ObjSesion() {
    }

    /**
     * Null until the first setoActivity call.
     */
    public App getoActivity() {
        return oActivity;
    }

    /**
     * Called by every screen when it comes to the front. The first call also creates, from the
     * application context, the language, settings, limits, counters, logger, ad helper and the
     * session user (read from the preferences). Every call hands the activity to the ad helper.
     */
    public void setoActivity(App oActivity) {
        this.oActivity = oActivity;
        // A null oConfiguracion marks the first call. All the context-bound objects are made
        // together, so this one check stands for all of them, and their getters return null before
        // it.
        if (oConfiguracion == null) {
            // The singletons and the logger get the application context, which outlives any one
            // screen. Only the ad helper holds the activity itself.
            Context ctx = oActivity.getApplicationContext();
            oLenguaje = ObjLenguaje.getInstance(ctx);
            oConfiguracion = ObjConfiguracion.getInstance(ctx);
            oLimitador = ObjLimitador.getInstance(ctx);
            oContador = ObjContador.getInstance(ctx);
            libLog = new LibLog(ctx);
            oAnuncio = new ObjAnuncio(oActivity);
            // Must come after ObjConfiguracion.getInstance, since the user is built from
            // oConfiguracion.
            oUsuario = new ObjUsuario(oConfiguracion);
        } else {
            // The ad helper was made with the first activity, so each later screen has to be
            // handed over here.
            oAnuncio.setActivity(oActivity);
        }
    }

    public ObjLenguaje getoLenguaje() {
        return oLenguaje;
    }

    public ObjConfiguracion getoConfiguracion() {
        return oConfiguracion;
    }

    public ObjLimitador getoLimitador() {
        return oLimitador;
    }

    public ObjContador getoContador() {
        return oContador;
    }

    public LibLog getLibLog() {
        return libLog;
    }

    public ObjAnuncio getoAnuncio() {
        return oAnuncio;
    }

    /**
     * The session user; it reads and writes the usu_* preferences (see ObjUsuario).
     */
    public ObjUsuario getoUsuario() {
        return oUsuario;
    }

    /**
     * A plain Modelo for the shared helpers (share, open a screen, images, encryption), made on
     * first use.
     */
    public Modelo getModelo() {
        // Made on first use and then shared, so every caller gets the same Modelo.
        if (modelo == null) {
            modelo = new Modelo();
        }
        return modelo;
    }

    //Objetos en uso
    //----------------------------------------------------------------------------------------------

    public ObjContenido getoContenido() {
        return oContenido;
    }

    public void setoContenido(ObjContenido oContenido) {
        this.oContenido = oContenido;
    }

    /**
     * The session's note with that id: first from lstContenidos, else from the current list's
     * notes; null if neither has it.
     */
    public ObjContenido getoOracion(int iId) {
        // lstContenidos is searched first, so if both it and the current list hold a note with
        // this id, the one in lstContenidos is returned. The object in the list itself is
        // returned, so edits to it show there.
        for (ObjContenido oAux : lstContenidos) {
            if (oAux.getiId() == iId) {
                return oAux;
            }
        }
        if (oLista != null) {
            // getLstContenidos creates and keeps an empty list on oLista if it had none.
            for (ObjContenido oAux : oLista.getLstContenidos()) {
                if (oAux.getiId() == iId) {
                    return oAux;
                }
            }
        }
        return null;
    }

    public ObjLista getoLista() {
        return oLista;
    }

    public void setoLista(ObjLista oLista) {
        this.oLista = oLista;
    }

    public ObjPostal getoPostal() {
        return oPostal;
    }

    public void setoPostal(ObjPostal oPostal) {
        this.oPostal = oPostal;
    }

    /**
     * The store item being bought; null when none is selected.
     */
    public ObjTienda getoTienda() {
        return oTienda;
    }

    public void setoTienda(ObjTienda oTienda) {
        this.oTienda = oTienda;
    }

    /**
     * Row marked in the list being edited; -1 when none.
     */
    public int getiPosicion() {
        return iPosicion;
    }

    public void setiPosicion(int iPosicion) {
        this.iPosicion = iPosicion;
    }

    /**
     * True when something bought or changed elsewhere means the main screen should reload.
     */
    public boolean isbActualizar() {
        return bActualizar;
    }

    public void setbActualizar(boolean bActualizar) {
        this.bActualizar = bActualizar;
    }

    //Listas
    //----------------------------------------------------------------------------------------------

    public ArrayList<ObjContenido> getLstContenidos() {
        return lstContenidos;
    }

    /**
     * Must not be null, because getoOracion loops over it.
     */
    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    public ArrayList<ObjCategoria> getLstCategoria() {
        return lstCategoria;
    }

    public void setLstCategoria(ArrayList<ObjCategoria> lstCategoria) {
        this.lstCategoria = lstCategoria;
    }

    public ArrayList<ObjLista> getLstListas() {
        return lstListas;
    }

    public void setLstListas(ArrayList<ObjLista> lstListas) {
        this.lstListas = lstListas;
    }

    public ArrayList<ObjLogro> getLstLogros() {
        return lstLogros;
    }

    public void setLstLogros(ArrayList<ObjLogro> lstLogros) {
        this.lstLogros = lstLogros;
    }

    public ArrayList<ObjNovedad> getLstNovedades() {
        return lstNovedades;
    }

    public void setLstNovedades(ArrayList<ObjNovedad> lstNovedades) {
        this.lstNovedades = lstNovedades;
    }

    public ArrayList<ObjAplicacion> getLstAplicaciones() {
        return lstAplicaciones;
    }

    public void setLstAplicaciones(ArrayList<ObjAplicacion> lstAplicaciones) {
        this.lstAplicaciones = lstAplicaciones;
    }

    public ArrayList<ObjPostal> getLstPostales() {
        return lstPostales;
    }

    public void setLstPostales(ArrayList<ObjPostal> lstPostales) {
        this.lstPostales = lstPostales;
    }

    public ArrayList<ObjTienda> getLstTienda() {
        return lstTienda;
    }

    /**
     * Must not be null, because mTotalTienda loops over it.
     */
    public void setLstTienda(ArrayList<ObjTienda> lstTienda) {
        this.lstTienda = lstTienda;
    }

    /**
     * Number of store items of that type (1 background .. 6 space) in lstTienda.
     */
    public int mTotalTienda(int iIdTTP) {
        // Returns 0 for an empty list or for a type no item has.
        int iTotal = 0;
        for (ObjTienda oAux : lstTienda) {
            if (oAux.getiIdTTP() == iIdTTP) {
                iTotal++;
            }
        }
        return iTotal;
    }
}
