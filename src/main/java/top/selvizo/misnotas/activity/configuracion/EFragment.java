package top.selvizo.misnotas.activity.configuracion;

/**
 * Lista de fragmentos que se van a cargar en los momentos especificados
 *
 * <p> ORACION - DetalleNota.
 * <p> MI_ORACION - DetalleNota.
 * <p> LISTA - DetalleLista.
 * <p> MI_LISTA - DetalleLista
 * <p> APLICACION - DetalleEncuesta
 * <p> LIBRO - Configuracion de aplicación
 * <p> JUEGO - Se utiliza cuando se está cargando un juego desde la aplicación
 * <p> NOVEDAD - Se utiliza cuando se está cargando una nueva noticia  en la aplicación
 * <p> LISTA_EDITAR - Se utiliza cuando se está cargando una lista para editar
 * <p> ORACION_EDITAR - Se utiliza cuando se está cargando una oración para editar
 * <p> LISTA_DET - Seccion usada para mostrar informacion de una lista
 */
public enum EFragment
{
    /**
     * The enum declares LIBRO after JUEGO, so ordinals follow the declaration order, not the order
     * in the header list.
     */
    ORACION,
    MI_ORACION,
    LISTA,
    MI_LISTA,
    APLICACION,
    JUEGO,
    LIBRO,
    NOVEDAD,
    LISTA_EDITAR,
    ORACION_EDITAR,
    LISTA_DET
}
