/*
 * Holds one news item as a mutable bean that Gson fills through its no-argument constructor, since
 * ObjRespuestaWS carries a list of them; setters store values unchecked and the string getters map
 * null to an empty string.
 */
package top.selvizo.misnotas.objeto;

/**
 * A news item (Novedad tab); same shape as ObjAplicacion without language, date or category.
 * sImagen is a Base64 PNG and sLink a Play package id. String getters never return null.
 */
public class ObjNovedad {
    private int iId;
    private String sNombre;
    private String sDescripcion;
    private String sImagen;
    private String sLink;
    /**
     * Kept as an int, not a boolean; nothing in this class restricts its value.
     */
    private int iActivo;

    public ObjNovedad() {
    }

    public int getiId() {
        return iId;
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
     * Returns the raw Base64 text; turning it into a picture is left to the caller.
     */
    public String getsImagen() {
        if (sImagen == null){
            return "";
        }
        return sImagen;
    }

    public String getsLink() {
        if (sLink == null){
            return "";
        }
        return sLink;
    }

    public int getiActivo() {
        return iActivo;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    @Override
    public String toString() {
        // sImagen is left out, so a logged item never prints the Base64 picture; the other strings
        // print as '' when null.
        return "ObjNovedad{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                ", iActivo=" + iActivo +
                '}';
    }
}
