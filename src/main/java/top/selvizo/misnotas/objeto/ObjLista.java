package top.selvizo.misnotas.objeto;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * A list of notes. It mirrors ObjContenido: same id, owner, modified, name, updated, opinion and
 * type members, plus a description, the ids of its notes as text (sContenido) and the notes
 * themselves (lstContenidos). Getters never return null.
 */
public class ObjLista {
    /**
     * Filled by Gson from an ObjRespuestaWS answer, so the field names are the JSON keys; int
     * fields the answer lacks stay 0.
     */
    private int iId;
    private int iIdUsu;
    private int iIdPro;
    private int iModificado;
    private String sNombre;
    private String sDescripcion;
    private String sContenido;
    private String sActualizado;
    private ObjOpinion oOpinion;
    private ETipoObjeto eTipoObjeto;
    /**
     * Nothing in this class keeps sContenido and lstContenidos in step; setting one leaves the
     * other as it was.
     */
    private ArrayList<ObjContenido> lstContenidos;

    /**
     * Leaves every field unset. The opinion stays null, so getoOpinion hands out a new, unkept
     * ObjOpinion on each call until setoOpinion runs.
     */
    public ObjLista() {
    }

    /**
     * Like ObjContenido's, this constructor creates the opinion so it is stored from the start.
     */
    public ObjLista(int iId, String sNombre, String sDescripcion, ETipoObjeto eTipoObjeto) {
        this.iId = iId;
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
        this.eTipoObjeto = eTipoObjeto;

        oOpinion = new ObjOpinion();
    }

    public int getiId() {
        return iId;
    }

    public int getiIdUsu() {
        return iIdUsu;
    }

    /**
     * Owner: -1 built from a category, 0 server, 1 user, 2 group.
     */
    public int getiIdPro() {
        return iIdPro;
    }

    /**
     * 1 new, 2 modified.
     */
    public int getiModificado() {
        return iModificado;
    }

    public String getsNombre() {
        if (sNombre == null){
            return "";
        }
        return sNombre;
    }

    public String getsDescripcion() {
        if (sDescripcion == null){
            return "";
        }
        return sDescripcion;
    }

    /**
     * Ids of the list's notes joined with ",", e.g. "4,9,12".
     */
    public String getsContenido() {
        if (sContenido == null){
            return "";
        }
        return sContenido;
    }

    public String getsActualizado() {
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    /**
     * As in ObjContenido, a null field yields a throwaway ObjOpinion that is not kept.
     */
    public ObjOpinion getoOpinion() {
        if (oOpinion == null){
            return new ObjOpinion();
        }
        return oOpinion;
    }

    public ETipoObjeto geteTipoObjeto() {
        // An unset type reads as NORMAL, so a list built with the no-argument constructor counts
        // as a normal one.
        if (eTipoObjeto == null){
            return ETipoObjeto.NORMAL;
        }
        return eTipoObjeto;
    }

    /**
     * Unlike the opinion, a missing list is created and kept, so notes added to it stay.
     */
    public ArrayList<ObjContenido> getLstContenidos() {
        if (lstContenidos == null){
            lstContenidos = new ArrayList<>();
        }
        return lstContenidos;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdUsu(int iIdUsu) {
        this.iIdUsu = iIdUsu;
    }

    public void setiIdPro(int iIdPro) {
        this.iIdPro = iIdPro;
    }

    public void setiModificado(int iModificado) {
        this.iModificado = iModificado;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    public void setoOpinion(ObjOpinion oOpinion) {
        this.oOpinion = oOpinion;
    }

    public void seteTipoObjeto(ETipoObjeto eTipoObjeto) {
        this.eTipoObjeto = eTipoObjeto;
    }

    /**
     * Keeps the caller's list itself, not a copy. A null here is replaced by a new empty list on
     * the next get.
     */
    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    @Override
    public String toString() {
        // Goes through the getters, so nulls print as "" and NORMAL. The notes are left out and
        // getLstContenidos is not called, so printing never creates the list.
        return "ObjLista{" +
                "iId=" + iId +
                ", iIdUsu=" + iIdUsu +
                ", iIdPro=" + iIdPro +
                ", iModificado=" + iModificado +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sContenido='" + getsContenido() + '\'' +
                ", sActualizado='" + getsActualizado() + '\'' +
                ", " + getoOpinion().toString() +
                ", eTipoObjeto=" + geteTipoObjeto().name() +
                '}';
    }
}
