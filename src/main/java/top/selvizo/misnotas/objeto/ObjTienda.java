package top.selvizo.misnotas.objeto;

/**
 * A store item. iIdTTP is its type (1 background, 2 image, 3 list, 4 postcard, 5 coins, 6 space),
 * iProducto the id of what it gives in the related table, iCosto its price in coins and
 * iDescuento a discount in percent.
 */
public class ObjTienda {
    private int iId;
    /**
     * This type also picks the kind of the empty ObjProducto that getoProducto builds.
     */
    private int iIdTTP;
    private int iProducto;
    private int iCosto;
    private int iDescuento;
    private int iAppVersion;
    private int iActivo;
    private String sActualizado;
    private ObjProducto oProducto;

    public ObjTienda() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdTTP() {
        return iIdTTP;
    }

    public int getiProducto() {
        return iProducto;
    }

    public int getiCosto() {
        return iCosto;
    }

    public int getiDescuento() {
        return iDescuento;
    }

    /**
     * The price Tienda checks and charges: the cost less iDescuento percent, rounded down in the
     * discount, e.g. cost 50 with 20 gives 40 and cost 15 with 10 gives 14 (15 - 1).
     */
    public int getiCostoConDescuento() {
        // Integer division rounds the discount down. A discount of 0 charges the full cost and 100
        // charges 0. iCosto * iDescuento must fit in an int.
        return iCosto - iCosto * iDescuento / 100;
    }

    public int getiAppVersion() {
        return iAppVersion;
    }

    public int getiActivo() {
        return iActivo;
    }

    public String getsActualizado() {
        // A null date reads as "", so toString and callers never get null.
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    /**
     * A missing product (e.g. on an item parsed from the web service) reads as a fresh, unfilled
     * one of this type that is not kept.
     */
    public ObjProducto getoProducto() {
        if (oProducto == null){
            return new ObjProducto(iIdTTP);
        }
        return oProducto;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdTTP(int iIdTTP) {
        this.iIdTTP = iIdTTP;
    }

    public void setiProducto(int iProducto) {
        this.iProducto = iProducto;
    }

    public void setiCosto(int iCosto) {
        this.iCosto = iCosto;
    }

    public void setiDescuento(int iDescuento) {
        this.iDescuento = iDescuento;
    }

    public void setiAppVersion(int iAppVersion) {
        this.iAppVersion = iAppVersion;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    public void setoProducto(ObjProducto oProducto) {
        this.oProducto = oProducto;
    }

    @Override
    public String toString() {
        // The date goes through its getter so a null prints as empty. oProducto is not printed.
        return "ObjTienda{" +
                "iId=" + iId +
                ", iIdTTP=" + iIdTTP +
                ", iProducto=" + iProducto +
                ", iCosto=" + iCosto +
                ", iDescuento=" + iDescuento +
                ", iAppVersion=" + iAppVersion +
                ", iActivo=" + iActivo +
                ", sActualizado='" + getsActualizado() + '\'' +
                '}';
    }
}
