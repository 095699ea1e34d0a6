/*
 * Names the application's configuration keys in a fixed order. The trailing numbers on the early
 * constants are their ordinal positions, 0 to 59.
 */
package top.selvizo.misnotas.activity.configuracion;

/**
 * Datos de configuración de la apliación
 */
public enum EConfiguracion {
    /**
     * Ordinals follow declaration order. Inserting or moving a constant changes the ordinal of
     * every constant after it, and the trailing numbers would then no longer match.
     */
    ajustes, //0
    lenguaje, //1
    baseDatos, //2
    resultados, //3
    pagina, //4
    publicidad, //5
    excluidos, //6
    favoritos, //7
    letra, //8
    letraI, //9
    verCancion, //10
    opiniones, //11
    tipoBusqueda, //12
    crear_listas, //13
    esquemas, //14
    ajustar, //15
    id_excluidos, //16
    id_favoritos, //17
    usu_secuencia2, //18
    usu_secuencia1, //19
    usu_clave, //20
    usu_nombre, //21
    fecha_actualizado, //22
    mostrar_novedad, //23
    nuevos_oracion, //24
    nuevos_lista, //25
    tipo_publicidad, //26
    actualizados_oracion, //27
    actualizados_lista, //28
    miBaseDatos, //29
    titulo, //30
    version_app, //31
    autor, //32
    fecha_configuracion, //33
    internet, //34
    vistos, //35
    buscados, //36
    marcados, //37
    compras, //38
    compartidos, //39
    leyes, //40
    comentados, //41
    nivel, //42
    documentos, //43
    sesion, //44
    fecha_sesion, //45
    puntos, //46
    grupos, //47
    buscados_web,//48
    logros,//49
    espacio, //50
    limite_bitacora, //51
    limite_comen,//52
    limite_lista,//53
    limite_doc,//54
    limite_buscar_online,//55
    limite_grupo,//56
    limite_grupo_comp,//57
    limite_resultado_bus, //58
    filtro, //59
    /**
     * From here the ordinals carry on from 60 without annotations. For example, usu_monedas is 65
     * and usu_id_grupo, the last constant, is 72.
     */
    usu_dispositivo,
    usu_id,
    usu_correo,
    usu_nivel,
    usu_puntos,
    usu_monedas,
    creaciones,
    usu_espacios,
    busquedas,
    fecha_respaldo,
    usu_logros,
    usu_tienda,
    usu_id_grupo
}
