/*
 * Plain data holder: the setters store each value as given, null included, and the getters hide
 * the nulls. A string getter returns "" for a null field, and getoCategoria returns a fresh
 * category, so callers can chain calls without null checks. toString reads through those getters,
 * so no field prints as "null".
 */
package top.selvizo.misnotas.objeto;

/**
 * Another app, game or book of the author (category id 60, 61 or 62), shown in the app tabs.
 * sImagen is a Base64 PNG and sLink a Play package id. String getters never return null.
 */
public class ObjAplicacion {
    private int iId;
    private String sNombre;
    private String sDescripcion;
    private String sImagen;
    private String sLink;
    private int iActivo;
    private String sIdioma;
    private String sActualizado;
    private ObjCategoria oCategoria;

    /**
     * Every field starts at its Java default (0 or null) until a setter runs; the getters turn
     * those nulls into "" or an empty category.
     */
    public ObjAplicacion() {
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        // The field is null only when never set or set to null; an empty string passes through
        // unchanged.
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

    public String getsLink() {
        if (sLink == null){
            return "";
        }
        return sLink;
    }

    public int getiActivo() {
        return iActivo;
    }

    public String getsIdioma() {
        if (sIdioma == null){
            return "";
        }
        return sIdioma;
    }

    public String getsActualizado() {
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    /**
     * As in ObjContenido, a null field yields a throwaway ObjCategoria (id 0).
     */
    public ObjCategoria getoCategoria() {
        if (oCategoria == null){
            return new ObjCategoria();
        }
        return oCategoria;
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

    public void setsIdioma(String sIdioma) {
        this.sIdioma = sIdioma;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    /**
     * Passing null is allowed; getoCategoria then returns a new object on each call, so changes
     * made to that result are not kept.
     */
    public void setoCategoria(ObjCategoria oCategoria) {
        this.oCategoria = oCategoria;
    }

    @Override
    public String toString() {
        // sImagen is left out. An unset category prints as the empty category's own text, e.g. ",
        // ObjCategoria{iId=0, sIdIdi='', ...}".
        return "ObjAplicacion{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                ", iActivo=" + iActivo +
                ", sIdioma='" + getsIdioma() + '\'' +
                ", sActualizado='" + getsActualizado() + '\'' +
                ", " + getoCategoria().toString() +
                '}';
    }
}
