/*
 * Holds the flags and comment one user left on a note or a list, as a mutable bean with a
 * no-argument constructor and a setter per field. ObjLista creates one in its constructor and
 * hands out a fresh, unstored one when its field is null, so a blank opinion (every number 0, no
 * comment) stands for no opinion given, and changes made to such a throwaway instance are lost.
 */
package top.selvizo.misnotas.objeto;

/**
 * The user's opinion of a note (iIdOTi 1) or a list (iIdOTi 2); iId is that note's or list's id.
 * The flags are 0/1 except iEstrellas (0 to 5). Nested in Gson-parsed notes as oOpinion.
 */
public class ObjOpinion {
    private int iId;
    private int iIdUsu;
    private int iIdOTi;
    private int iMeGusta;
    private int iEstrellas;
    private int iCorregir;
    private int iVisto;
    private int iDescargado;
    private int iFavorito;
    /**
     * The only text field; getsComentarios returns "" when it is null.
     */
    private String sComentarios;
    private int iExcluido;

    public ObjOpinion() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdUsu() {
        return iIdUsu;
    }

    public int getiIdOTi() {
        return iIdOTi;
    }

    public int getiMeGusta() {
        return iMeGusta;
    }

    public int getiEstrellas() {
        return iEstrellas;
    }

    public int getiCorregir() {
        return iCorregir;
    }

    public int getiVisto() {
        return iVisto;
    }

    public int getiDescargado() {
        return iDescargado;
    }

    public int getiFavorito() {
        return iFavorito;
    }

    public String getsComentarios() {
        if (sComentarios == null){
            return "";
        }
        return sComentarios;
    }

    public int getiExcluido() {
        return iExcluido;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdUsu(int iIdUsu) {
        this.iIdUsu = iIdUsu;
    }

    public void setiIdOTi(int iIdOTi) {
        this.iIdOTi = iIdOTi;
    }

    public void setiMeGusta(int iMeGusta) {
        this.iMeGusta = iMeGusta;
    }

    /**
     * Stores any int as given; the 0 to 5 range is not checked here.
     */
    public void setiEstrellas(int iEstrellas) {
        this.iEstrellas = iEstrellas;
    }

    public void setiCorregir(int iCorregir) {
        this.iCorregir = iCorregir;
    }

    public void setiVisto(int iVisto) {
        this.iVisto = iVisto;
    }

    public void setiDescargado(int iDescargado) {
        this.iDescargado = iDescargado;
    }

    public void setiFavorito(int iFavorito) {
        this.iFavorito = iFavorito;
    }

    /**
     * null is accepted; the getter then reads it as an empty string.
     */
    public void setsComentarios(String sComentarios) {
        this.sComentarios = sComentarios;
    }

    public void setiExcluido(int iExcluido) {
        this.iExcluido = iExcluido;
    }

    @Override
    public String toString() {
        // ObjLista.toString embeds this text whole, so every field appears in a list's log line,
        // with comments shown as '' when null.
        return "ObjOpinion{" +
                "iId=" + iId +
                ", iIdUsu=" + iIdUsu +
                ", iIdOTi=" + iIdOTi +
                ", iMeGusta=" + iMeGusta +
                ", iEstrellas=" + iEstrellas +
                ", iCorregir=" + iCorregir +
                ", iVisto=" + iVisto +
                ", iDescargado=" + iDescargado +
                ", iFavorito=" + iFavorito +
                ", sComentarios='" + getsComentarios() + '\'' +
                ", iExcluido=" + iExcluido +
                '}';
    }
}
