package top.selvizo.misnotas.objeto;

/**
 * Builds a SELECT from its parts. The condition may hold "?" placeholders that the caller binds;
 * an empty or null condition or order leaves its clause out.
 */
public class ObjConsultaSQL {
    private String sCampo;
    private String sTabla;
    private String sCondicion;
    private String sOrden;

    public ObjConsultaSQL(String sCampo, String sTabla, String sCondicion, String sOrden) {
        this.sCampo = sCampo;
        this.sTabla = sTabla;
        this.sCondicion = sCondicion;
        this.sOrden = sOrden;
    }

    /**
     * e.g. ("c.Id_Cat", "Categoria c", "c.Id_Cat >= 0", "c.Cat_Nombre") gives
     * "SELECT c.Id_Cat FROM Categoria c WHERE c.Id_Cat >= 0 ORDER BY c.Cat_Nombre".
     */
    public String getConsulta() {
        // Field, table and order are pasted in as text; only the values behind "?" in the
        // condition are bound, so they must not come from user input.
        String sConsulta = "SELECT " + sCampo + " FROM " + sTabla;
        // Only null or "" omits the clause; a condition of just spaces still adds WHERE.
        if (sCondicion != null && !sCondicion.isEmpty()) {
            sConsulta += " WHERE " + sCondicion;
        }
        if (sOrden != null && !sOrden.isEmpty()) {
            sConsulta += " ORDER BY " + sOrden;
        }
        return sConsulta;
    }
}
