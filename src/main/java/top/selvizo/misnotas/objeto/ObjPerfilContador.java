package top.selvizo.misnotas.objeto;

/**
 * One row of the profile's counters: a label and its value as text, plus the level for the level
 * row (0 on the others).
 */
public class ObjPerfilContador {
    /**
     * No setters, so a row keeps what it was built with. A null label or value reads as "".
     */
    private int iNivel;
    private String sNombre;
    private String sValor;

    /**
     * For a value that is already text, e.g. the points "1234/1500" of the level row.
     */
    public ObjPerfilContador(int iNivel, String sNombre, String sValor) {
        this.iNivel = iNivel;
        this.sNombre = sNombre;
        this.sValor = sValor;
    }

    /**
     * For a count; it is kept as its decimal text, e.g. 7 as "7".
     */
    public ObjPerfilContador(int iNivel, String sNombre, int iValor) {
        // Negative counts keep their sign, e.g. -2 becomes "-2".
        this(iNivel, sNombre, String.valueOf(iValor));
    }

    public int getiNivel() {
        return iNivel;
    }

    public String getsNombre() {
        if (sNombre == null){
            return "";
        }
        return sNombre;
    }

    public String getsValor() {
        if (sValor == null){
            return "";
        }
        return sValor;
    }
}
