package top.selvizo.misnotas.objeto;

/**
 * A user, in one of two modes.
 * <p>Session user ({@link #ObjUsuario(ObjConfiguracion)}, what ObjSesion.getoUsuario() returns):
 * every getter reads and every setter writes the usu_* preferences through ObjConfiguracion, so
 * coins, points, level, id and sequences survive a restart, and what ModUsuario.mRegistrarUsuario
 * stores shows here at once. The text size is the app's content size (getiLetraD).
 * <p>Web-service user (no-arg constructor, filled by Gson from lstUsuarios): a plain holder of its
 * fields. oConfiguracion is transient, so Gson neither reads nor writes it.
 * <p>sFecha has no preference behind it and is a plain field in both modes. String getters never
 * return null.
 */
public class ObjUsuario {
    /**
     * These fields are used only when oConfiguracion is null, except sFecha, which is used in both
     * modes.
     */
    private int iId;
    private String sNombre;
    private String sClave;
    private String sCorreo;
    private String sDispositivo;
    private String sFecha;
    private int iNivel;
    private int iPuntos;
    private int iMonedas;
    private int iEspacios;
    private int iGrupo;
    private int iLetra;
    private int iSecContenido;
    private int iSecLista;
    private String sLogros;
    private String sTienda;
    /**
     * Set only by the constructor, so a user never changes mode after it is built.
     */
    private transient ObjConfiguracion oConfiguracion;

    public ObjUsuario() {
    }

    public ObjUsuario(ObjConfiguracion oConfiguracion) {
        this.oConfiguracion = oConfiguracion;
    }

    /**
     * Turns null into "", which is what keeps the string getters from ever returning null.
     */
    private String mTexto(String sTexto) {
        return sTexto == null ? "" : sTexto;
    }

    /**
     * 0 while the user is not registered on the server.
     */
    public int getiId() {
        return oConfiguracion == null ? iId : oConfiguracion.getiUsuId();
    }

    public String getsNombre() {
        return mTexto(oConfiguracion == null ? sNombre : oConfiguracion.getsUsuNombre());
    }

    public String getsClave() {
        return mTexto(oConfiguracion == null ? sClave : oConfiguracion.getsUsuClave());
    }

    public String getsCorreo() {
        return mTexto(oConfiguracion == null ? sCorreo : oConfiguracion.getsUsuCorreo());
    }

    public String getsDispositivo() {
        return mTexto(oConfiguracion == null ? sDispositivo : oConfiguracion.getsUsuDispositivo());
    }

    public String getsFecha() {
        return mTexto(sFecha);
    }

    public int getiNivel() {
        return oConfiguracion == null ? iNivel : oConfiguracion.getiUsuNivel();
    }

    public int getiPuntos() {
        return oConfiguracion == null ? iPuntos : oConfiguracion.getiUsuPuntos();
    }

    public int getiMonedas() {
        return oConfiguracion == null ? iMonedas : oConfiguracion.getiUsuMonedas();
    }

    public int getiEspacios() {
        return oConfiguracion == null ? iEspacios : oConfiguracion.getiUsuEspacios();
    }

    public int getiGrupo() {
        return oConfiguracion == null ? iGrupo : oConfiguracion.getiUsuIdGrupo();
    }

    public int getiLetra() {
        return oConfiguracion == null ? iLetra : oConfiguracion.getiLetraD();
    }

    public int getiSecContenido() {
        return oConfiguracion == null ? iSecContenido : oConfiguracion.getiUsuSecContenido();
    }

    public int getiSecLista() {
        return oConfiguracion == null ? iSecLista : oConfiguracion.getiUsuSecLista();
    }

    public String getsLogros() {
        return mTexto(oConfiguracion == null ? sLogros : oConfiguracion.getsUsuLogros());
    }

    public String getsTienda() {
        return mTexto(oConfiguracion == null ? sTienda : oConfiguracion.getsUsuTienda());
    }

    /**
     * Only these five values have setters. In a web-service user, the id, names, spaces, group,
     * achievements and store keep what Gson filled in.
     */
    public void setiNivel(int iNivel) {
        if (oConfiguracion == null) this.iNivel = iNivel;
        else oConfiguracion.setiUsuNivel(iNivel);
    }

    public void setiPuntos(int iPuntos) {
        if (oConfiguracion == null) this.iPuntos = iPuntos;
        else oConfiguracion.setiUsuPuntos(iPuntos);
    }

    public void setiMonedas(int iMonedas) {
        // In session mode the field itself is left untouched, and reads go to the preference
        // instead.
        if (oConfiguracion == null) this.iMonedas = iMonedas;
        else oConfiguracion.setiUsuMonedas(iMonedas);
    }

    public void setiSecContenido(int iSecContenido) {
        if (oConfiguracion == null) this.iSecContenido = iSecContenido;
        else oConfiguracion.setiUsuSecContenido(iSecContenido);
    }

    public void setiSecLista(int iSecLista) {
        if (oConfiguracion == null) this.iSecLista = iSecLista;
        else oConfiguracion.setiUsuSecLista(iSecLista);
    }

    @Override
    public String toString() {
        // Goes through the getters, so a session user prints its preferences. The password, date,
        // achievements and store are left out.
        return "ObjUsuario{" +
                "iId=" + getiId() +
                ", sNombre='" + getsNombre() + '\'' +
                ", sCorreo='" + getsCorreo() + '\'' +
                ", sDispositivo='" + getsDispositivo() + '\'' +
                ", iNivel=" + getiNivel() +
                ", iPuntos=" + getiPuntos() +
                ", iMonedas=" + getiMonedas() +
                ", iEspacios=" + getiEspacios() +
                ", iGrupo=" + getiGrupo() +
                ", iLetra=" + getiLetra() +
                ", iSecContenido=" + getiSecContenido() +
                ", iSecLista=" + getiSecLista() +
                '}';
    }
}
