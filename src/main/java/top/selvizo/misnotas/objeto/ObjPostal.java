package top.selvizo.misnotas.objeto;

/**
 * A postcard: a note drawn over a background with a picture. iImagen is a drawable id, sColor the
 * name of the text colour in R.array.colores (e.g. "Gris") and iColor that colour as ARGB; sFondo
 * and sImagen name the categories the background and the picture came from.
 * <p>Getters never return null: a missing note or background comes back as a fresh object that is
 * not kept, as in ObjContenido.
 */
public class ObjPostal {
    private int iId;
    private String sNombre;
    private String sDescripcion;
    private int iLetra;
    private String sColor;
    /**
     * Set apart from sColor; nothing here keeps the name and the ARGB value matching.
     */
    private int iColor;
    private ObjColorFondo oColorFondo;
    private int iImagen;
    private String sImagen;
    private String sFondo;
    private ObjContenido oOracion;
    private boolean verOracion;

    /**
     * Leaves sNombre and sDescripcion null. There are no setters for them, so a postcard built
     * this way always shows its note's name and category.
     */
    public ObjPostal() {
    }

    /**
     * For rows that are not a stored postcard, such as the "create a postcard" row of CAPostal
     * (id 0, the create texts and R.drawable.crear).
     */
    public ObjPostal(int iId, String sNombre, String sDescripcion, int iImagen) {
        this.iId = iId;
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
        this.iImagen = iImagen;
    }

    public int getiId() {
        return iId;
    }

    /**
     * The name given to the constructor or, for a stored postcard, its note's name.
     */
    public String getsNombre() {
        if (sNombre == null){
            // With no note set, this reads from a fresh ObjContenido that is not kept.
            return getoOracion().getsNombre();
        }
        return sNombre;
    }

    /**
     * The description given to the constructor or, for a stored postcard, its note's category name.
     */
    public String getsDescripcion() {
        if (sDescripcion == null){
            // Goes through the note's category. A missing note gives a fresh, unkept ObjContenido
            // to read from.
            return getoOracion().getoCategoria().getsNombre();
        }
        return sDescripcion;
    }

    public int getiLetra() {
        return iLetra;
    }

    public String getsColor() {
        if (sColor == null){
            return "";
        }
        return sColor;
    }

    public int getiColor() {
        return iColor;
    }

    /**
     * A missing background reads as the one of a category with id 0.
     */
    public ObjColorFondo getoColorFondo() {
        if (oColorFondo == null){
            // Builds a new ObjCategoria on every call just for its background, so changes to the
            // returned object are lost; use setoColorFondo to keep one.
            return new ObjCategoria().getoColorFondo();
        }
        return oColorFondo;
    }

    public int getiImagen() {
        return iImagen;
    }

    public String getsImagen() {
        if (sImagen == null){
            return "";
        }
        return sImagen;
    }

    public String getsFondo() {
        if (sFondo == null){
            return "";
        }
        return sFondo;
    }

    public ObjContenido getoOracion() {
        if (oOracion == null){
            return new ObjContenido();
        }
        return oOracion;
    }

    /**
     * Whether the note's text is shown on the postcard.
     */
    public boolean isVerOracion() {
        return verOracion;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiLetra(int iLetra) {
        this.iLetra = iLetra;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    public void setiColor(int iColor) {
        this.iColor = iColor;
    }

    public void setoColorFondo(ObjColorFondo oColorFondo) {
        this.oColorFondo = oColorFondo;
    }

    public void setiImagen(int iImagen) {
        this.iImagen = iImagen;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsFondo(String sFondo) {
        this.sFondo = sFondo;
    }

    public void setoOracion(ObjContenido oOracion) {
        this.oOracion = oOracion;
    }

    public void setVerOracion(boolean verOracion) {
        this.verOracion = verOracion;
    }

    @Override
    public String toString() {
        // Name and description are left out, so printing does not walk into the note's fallbacks.
        // The note shows only as its id.
        return "ObjPostal{" +
                "iId=" + iId +
                ", iLetra=" + iLetra +
                ", sColor='" + getsColor() + '\'' +
                ", iColor=" + iColor +
                ", " + getoColorFondo().toString() +
                ", iImagen=" + iImagen +
                ", sImagen='" + getsImagen() + '\'' +
                ", sFondo='" + getsFondo() + '\'' +
                ", oOracion=" + getoOracion().getiId() +
                ", verOracion=" + verOracion +
                '}';
    }
}
