package top.selvizo.misnotas.activity.configuracion;

/**
 * Constantes usadas para especificar origen, destino y proceso
 * en las actividades de esta aplicación.
 * <p> Bienvenida
 * <p> Actualizar
 * <p> Main
 * <p> Detalle
 * <p> Editor
 * <p> Promocion
 * <p> Previo
 * <p> Registro
 * <p> Login
 * <p> Tienda
 * <p> MiEspacio
 *
 */
public enum EActivity
{
    /**
     * Activities used as origin, target and process; names must match the activity classes that
     * refer to them.
     */
    Bienvenida,
    Actualizar,
    Main,
    Detalle,
    Editor,
    Promocion,
    Previo,
    Registro,
    Login,
    Tienda,
    MiEspacio
}
