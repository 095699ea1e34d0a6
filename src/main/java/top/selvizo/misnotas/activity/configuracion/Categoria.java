package top.selvizo.misnotas.activity.configuracion;

/**
 * Este objeto agrupa las diferentes tipos de acciones posibles en la aplicaciónn
 *
 * <p> INICIO - Opcion que se da cuando se abre la aplicación.
 * <p> BUSCAR - Opcion en la que el usuario edita el texto para encontrar algo.
 * <p> INFORMACION - Opcion donde se da información especial sobre un producto.
 * <p> PROMOCION - Opcion donde se da publicidad sobre un producto.
 * <p> BANNER - Opcion donde se trata siempre de anunciar un producto.
 * <p> ESQUEMA - Opcion donde se vincula un elemento a un esquema de la aplicación
 * <p> LISTA - Opcion donde se habla de contenido asociado a las listas en la aplicación
 * <p> INFOESQUEMA - Opcion para guardar definiciones de los usuarios con su estructura de la aplicación
 * <p> NO_CATOLICO
 * <p> CORREGIR - Opcion donde se habla de un error encontrado en los cantos a la aplicación
 */
public enum Categoria
{
    /**
     * The value order gives each constant its ordinal, so adding values at the end keeps existing
     * ordinals.
     */
    INICIO,
    BUSCAR,
    INFORMACION,
    PROMOCION,
    BANNER,
    ESQUEMA,
    LISTA,
    INFOESQUEMA,
    NO_CATOLICO,
    CORREGIR
}
