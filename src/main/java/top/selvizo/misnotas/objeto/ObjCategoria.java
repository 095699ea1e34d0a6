package top.selvizo.misnotas.objeto;

import java.util.ArrayList;

import top.selvizo.misnotas.R;

/**
 * Note category. The fields are the Categoria columns (and the web-service keys); the background
 * colours, the picture and the note count are not stored but derived.
 */
public class ObjCategoria {
    /**
     * Pictures of the categories; a category takes the one at its id modulo the length, e.g. id 7
     * takes categoria_2.
     */
    private static final int[] IMAGENES = {
            R.drawable.categoria_1,
            R.drawable.categoria_2,
            R.drawable.categoria_3,
            R.drawable.categoria_4,
            R.drawable.categoria_5,
            R.drawable.categoria_6};
    /**
     * Outer and centre background colours, paired with IMAGENES by position.
     */
    private static final String[][] COLORES = {
            {"#1565C0", "#90CAF9"},
            {"#2E7D32", "#A5D6A7"},
            {"#C62828", "#EF9A9A"},
            {"#6A1B9A", "#CE93D8"},
            {"#EF6C00", "#FFCC80"},
            {"#00838F", "#80DEEA"}};

    private int iId;
    private String sIdIdi;
    private String sNombre;
    private String sImagen;
    private String sActualizado;

    /**
     * With the default id of 0 this gets index 0: categoria_1 and the first colour pair.
     */
    public ObjCategoria() {
    }

    /**
     * Used for the placeholder rows (id 0) at the top of the background and image pickers.
     */
    public ObjCategoria(int iId, String sNombre) {
        // The placeholder's id 0 likewise maps to categoria_1 and the first colour pair.
        this.iId = iId;
        this.sNombre = sNombre;
    }

    /**
     * Position in IMAGENES and COLORES; negative ids count like their absolute value.
     */
    private int mIndice() {
        // Java's % keeps the sign of the id, so abs is needed. For example, -7 % 6 is -1, giving
        // index 1 (categoria_2). Integer.MIN_VALUE % 6 is -2, so abs never overflows here.
        return Math.abs(iId % IMAGENES.length);
    }

    public int getiId() {
        return iId;
    }

    public String getsIdIdi() {
        if (sIdIdi == null){
            return "";
        }
        return sIdIdi;
    }

    public String getsNombre() {
        if (sNombre == null){
            return "";
        }
        return sNombre;
    }

    public String getsImagen() {
        if (sImagen == null){
            return "";
        }
        return sImagen;
    }

    public String getsActualizado() {
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    /**
     * A new object on each call, chosen by the id, so categories with the same id look alike.
     */
    public ObjColorFondo getoColorFondo() {
        // Both colours use the same index, so the outer and centre colours always come from one
        // pair.
        return new ObjColorFondo(COLORES[mIndice()][0], COLORES[mIndice()][1]);
    }

    /**
     * Drawable id of the category picture, chosen by the id (categoria_1 .. categoria_6).
     */
    public int getIdResImagen() {
        return IMAGENES[mIndice()];
    }

    /**
     * Number of notes in the session list (ObjSesion.getLstContenidos) with this category id.
     */
    public int getiCantidad() {
        int iCantidad = 0;
        // This walks the whole session note list on every call, so the count is only as current as
        // that list.
        ArrayList<ObjContenido> lstContenidos = ObjSesion.getInstance().getLstContenidos();
        for (ObjContenido oContenido : lstContenidos) {
            if (oContenido.getoCategoria().getiId() == iId) {
                iCantidad++;
            }
        }
        return iCantidad;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsIdIdi(String sIdIdi) {
        this.sIdIdi = sIdIdi;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    @Override
    public String toString() {
        return "ObjCategoria{" +
                "iId=" + iId +
                ", sIdIdi='" + getsIdIdi() + '\'' +
                ", sNombre='" + getsNombre() + '\'' +
                ", sImagen='" + getsImagen() + '\'' +
                ", sActualizado='" + getsActualizado() + '\'' +
                '}';
    }
}
