package top.selvizo.misnotas.activity.configuracion;

/**
 * Formas de mostrar los acordes
 * <p> LATINO
 * <p> INGLES
 * <p> OCULTAR
 * <p> PISADAS
 */
public enum EAcorde {
    /**
     * Ways of showing chords.
     */
    LATINO,
    INGLES,
    OCULTAR,
    PISADAS
}
