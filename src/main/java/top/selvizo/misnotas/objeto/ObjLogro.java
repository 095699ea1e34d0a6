/*
 * Carries one achievement as a mutable bean: a no-argument constructor plus a setter for every
 * field, so it can be built empty and filled field by field, as Gson does for the lstLogros list
 * of ObjRespuestaWS. Nothing is validated when set; int fields stay 0 until set, and the string
 * getters turn a null field into an empty string so callers can show or concatenate them without
 * null checks.
 */
package top.selvizo.misnotas.objeto;

/**
 * An achievement: reaching iObjetivo in the counter of type iIdLTi gives iPuntos points. String
 * getters never return null.
 */
public class ObjLogro {
    private int iId;
    private int iIdLTi;
    private String sNombre;
    private String sDescripcion;
    private String sImagen;
    private int iNivel;
    private int iPuntos;
    private int iObjetivo;
    private int iActivo;
    private String sActualizado;

    /**
     * All fields start at 0 or null, so an achievement built here and never filled has no counter
     * type, no target and no points.
     */
    public ObjLogro() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdLTi() {
        return iIdLTi;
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

    public String getsImagen() {
        if (sImagen == null){
            return "";
        }
        return sImagen;
    }

    public int getiNivel() {
        return iNivel;
    }

    public int getiPuntos() {
        return iPuntos;
    }

    public int getiObjetivo() {
        return iObjetivo;
    }

    public int getiActivo() {
        return iActivo;
    }

    public String getsActualizado() {
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdLTi(int iIdLTi) {
        this.iIdLTi = iIdLTi;
    }

    /**
     * Accepts null; it is stored as is and only hidden later by getsNombre.
     */
    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setiNivel(int iNivel) {
        this.iNivel = iNivel;
    }

    public void setiPuntos(int iPuntos) {
        this.iPuntos = iPuntos;
    }

    public void setiObjetivo(int iObjetivo) {
        this.iObjetivo = iObjetivo;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    @Override
    public String toString() {
        // Goes through the string getters, so unset text prints as '' rather than null; sImagen is
        // left out of the output.
        return "ObjLogro{" +
                "iId=" + iId +
                ", iIdLTi=" + iIdLTi +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", iNivel=" + iNivel +
                ", iPuntos=" + iPuntos +
                ", iObjetivo=" + iObjetivo +
                ", iActivo=" + iActivo +
                ", sActualizado='" + getsActualizado() + '\'' +
                '}';
    }
}
