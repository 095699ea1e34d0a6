package top.selvizo.misnotas.objeto;

import android.content.pm.PackageManager;

/**
 * What a store item (ObjTienda) gives: a category (types 1 and 2), a list (3) or a partner app
 * (5, whose Play package id is sLink). iId is -1 until its details are filled in. String getters
 * never return null.
 */
public class ObjProducto {
    private int iId = -1;
    private int iIdTTP;
    private String sNombre;
    private String sDescripcion;
    private String sImagen;
    private String sLink;

    /**
     * The only way to set the type. There is no setter for it, so a product keeps the type it was
     * made with.
     */
    public ObjProducto(int iIdTTP) {
        this.iIdTTP = iIdTTP;
    }

    public int getiId() {
        return iId;
    }

    /**
     * Store type, as in ObjTienda.getiIdTTP.
     */
    public int getiIdTTP() {
        return iIdTTP;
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

    public String getsLink() {
        if (sLink == null){
            return "";
        }
        return sLink;
    }

    /**
     * Whether the app whose package id is sLink is installed on the device, asked to the package
     * manager of the current activity.
     */
    public boolean isInstalado() {
        try {
            // Needs ObjSesion.setoActivity to have run; before that getoActivity is null and this
            // throws NullPointerException. Flag 0 asks for no extra details, since only whether
            // the lookup throws matters.
            ObjSesion.getInstance().getoActivity().getPackageManager().getPackageInfo(getsLink(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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

    @Override
    public String toString() {
        // sImagen is left out. The strings print through their getters, so nulls show as "".
        return "ObjProducto{" +
                "iId=" + iId +
                ", iIdTTP=" + iIdTTP +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                '}';
    }
}
