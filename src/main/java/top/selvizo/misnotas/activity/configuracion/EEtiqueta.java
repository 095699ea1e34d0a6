package top.selvizo.misnotas.activity.configuracion;

/**
 * Busqueda en los archivos XML del proyecto
 */
public enum EEtiqueta {
    /**
     * Tag searched for in the project's XML files.
     */
    NegAplicacion
}
