package top.selvizo.misnotas.objeto;

/**
 * The two colours of a radial background (Modelo.mCrearFondo): the outer one and the centre one,
 * as strings Color.parseColor accepts, e.g. "#1565C0".
 */
public class ObjColorFondo {
    private String sColorExterno;
    private String sColorCentro;

    /**
     * Nothing is checked here; the strings reach Color.parseColor as given, and a malformed one
     * fails there.
     */
    public ObjColorFondo(String sColorExterno, String sColorCentro) {
        this.sColorExterno = sColorExterno;
        this.sColorCentro = sColorCentro;
    }

    public String getsColorExterno() {
        return sColorExterno;
    }

    public String getsColorCentro() {
        return sColorCentro;
    }

    @Override
    public String toString() {
        return "ObjColorFondo{" +
                "sColorExterno='" + sColorExterno + '\'' +
                ", sColorCentro='" + sColorCentro + '\'' +
                '}';
    }
}
