package top.selvizo.misnotas.activity.configuracion;

/**
 * Lista con las imagens relacionadas a cada opción del menú principal
 */
public enum EImagen {
    /**
     * Images tied to main menu options.
     */
    ORACION,
    CATEGORIA,
    PROMOCION
}
