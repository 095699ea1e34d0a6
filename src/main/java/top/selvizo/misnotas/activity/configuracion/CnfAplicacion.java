package top.selvizo.misnotas.activity.configuracion;

/**
 * Archivo donde se guardan las propiedades generales de la aplicación
 */
public class CnfAplicacion {
    /**
     * Holds the application's name, database name and database version; it is a plain data holder.
     */
    private String sNomAplicacion; //Nombre de la Aplicación
    private String sNomBaseDatos; //Base de Datos a usarce
    private int iVersionBD; //Version de la Base de Datos

    public String getsNomAplicacion() {
        return sNomAplicacion;
    }

    public void setsNomAplicacion(String sNomAplicacion) {
        this.sNomAplicacion = sNomAplicacion;
    }

    public String getsNomBaseDatos() {
        return sNomBaseDatos;
    }

    public void setsNomBaseDatos(String sNomBaseDatos) {
        this.sNomBaseDatos = sNomBaseDatos;
    }

    public int getiVersionBD() {
        return iVersionBD;
    }

    /**
     * The version number is stored as given, with no range check.
     */
    public void setiVersionBD(int iVersionBD) {
        this.iVersionBD = iVersionBD;
    }
}
