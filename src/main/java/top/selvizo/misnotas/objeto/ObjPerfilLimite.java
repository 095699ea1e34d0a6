package top.selvizo.misnotas.objeto;

/**
 * One row of the profile's limits: a label (an ObjLenguaje text) and the limit it names (an
 * ObjLimitador value), e.g. ("Listas", 3).
 */
public class ObjPerfilLimite {
    private String sNombre;
    private int iValor;

    /**
     * No setters, so a row keeps the label and limit it was built with. A null label reads as "".
     */
    public ObjPerfilLimite(String sNombre, int iValor) {
        this.sNombre = sNombre;
        this.iValor = iValor;
    }

    public String getsNombre() {
        if (sNombre == null){
            return "";
        }
        return sNombre;
    }

    public int getiValor() {
        return iValor;
    }
}
