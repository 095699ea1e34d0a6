package top.selvizo.misnotas.activity.configuracion;

/**
 * Tipos de contenido a compartir
 * <p> TEXTO
 * <p> AUDIO
 * <p> IMAGEN
 * <p> VIDEO
 */
public enum ECompatir {
    /**
     * Kinds of content that can be shared.
     */
    TEXTO,
    AUDIO,
    IMAGEN,
    VIDEO
}
