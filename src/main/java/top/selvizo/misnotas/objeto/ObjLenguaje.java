/*
 * Gives the app one shared place for fixed values and localized text. Public static fields hold
 * the database file name, folder and version, the app details and the ad unit identifiers. They
 * are not final, so a reassignment anywhere changes what every reader sees. A single instance is
 * created on the first getInstance call and keeps that call's Context. Each instance getter turns
 * one string resource id into text through Context.getString, so wording and translations live in
 * the resource files, not here.
 */
package top.selvizo.misnotas.objeto;

import android.content.Context;

import top.selvizo.misnotas.R;

public class ObjLenguaje {

    /**
     * Joined after RUTA_BD by getsUriBD; renaming it moves the file that getsUriBD points to.
     */
    public static String NOMBRE_BD = "basedatos.db";
    /**
     * Absolute folder under the app package's data directory; it ends in a slash, so getsUriBD can
     * append the file name with no separator.
     */
    public static String RUTA_BD = "/data/data/top.selvizo.misnotas/databases/";
    /**
     * Plain integer held for the database version; nothing in this class reads it.
     */
    public static int VERSION_BD = 1;

    /**
     * App details are kept as literals, not resources, so they read the same in every language.
     */
    public static String APP_NAME = "Mis Notas";
    public static String APP_AUTOR = "Autor Ejemplo";
    public static String APP_VERSION = "1.0.2";
    public static String APP_CORREO = "contacto@autor.example";
    public static String ID_AUTOR = "DEVELOPER_ID_PLACEHOLDER";
    /**
     * The app identifier is kept as a string, not a number.
     */
    public static String ID_APP = "10";

    /**
     * Ad unit identifiers for banner, interstitial and rewarded ads, held in these fields.
     */
    public static String PUB_BANNER_ADMOB = "ADMOB_BANNER_UNIT_ID_PLACEHOLDER";
    public static String PUB_INTERS_ADMOB = "ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER";
    public static String PUB_BONIFICADO_ADMOB = "ADMOB_REWARDED_UNIT_ID_PLACEHOLDER";

    /**
     * Context used by every getter; it is the one passed on the first getInstance call.
     */
    private Context context;

    private static ObjLenguaje ourInstance;
    /**
     * Builds the instance only when none exists; later calls ignore their Context argument and
     * return the first instance.
     */
    public static ObjLenguaje getInstance(Context context){
        if (ourInstance == null) {
            ourInstance = new ObjLenguaje(context);
        }
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to build one.
     */
    private ObjLenguaje(Context context){ this.context = context; }

    /**
     * Example: "/data/data/top.selvizo.misnotas/databases/" plus "basedatos.db" gives
     * "/data/data/top.selvizo.misnotas/databases/basedatos.db"; both fields are read on each call,
     * so a reassigned name shows up at once.
     */
    public String getsUriBD(){ return RUTA_BD + NOMBRE_BD;  }

    /**
     * Each getter from here on works the same way: it reads one fixed R.string id through the kept
     * Context, so the text follows that Context's resource configuration, and a new message needs
     * a resource plus a getter like these.
     */
    public String getsLetra(){
        return context.getString(R.string.letra);
    }

    public String getsClasificacion(){
        return context.getString(R.string.clasificacion);
    }

    public String getsCategoria(){
        return context.getString(R.string.categoria);
    }

    public String getsLista(){ return context.getString(R.string.lista); }

    public String getsListaExistente(){return context.getString(R.string.lista_existe); }

    public String getsAbrir(){
        return context.getString(R.string.abrir);
    }

    public String getsAcerca(){
        return context.getString(R.string.acerca);
    }

    public String getsActualizarExito(){ return context.getString(R.string.actualizar_exito);   }

    public String getsAjustes(){
        return context.getString(R.string.ajustes);
    }

    public String getsAplicaciones(){
        return context.getString(R.string.aplicaciones);
    }

    public String getsAyuda(){
        return context.getString(R.string.ayuda);
    }

    public String getsBuscar(){
        return context.getString(R.string.buscar);
    }

    public String getsCancelar(){
        return context.getString(R.string.cancelar);
    }

    public String getsFavoritos(){
        return context.getString(R.string.favoritos);
    }

    public String getsEliminadoExito(){ return context.getString(R.string.eliminado_exito); }

    /**
     * Reads the favorito_texto resource; the getter name and the resource name differ, so search
     * by the resource id when changing this text.
     */
    public String getsFavoriosActualizados(){ return context.getString(R.string.favorito_texto);   }

    public String getsGuardar(){
        return context.getString(R.string.guardar);
    }

    /**
     * Reads exito_guardar, with the words in reverse order from the getter name; getsGuardarError
     * below likewise reads error_guardar.
     */
    public String getsGuardarExito(){ return context.getString(R.string.exito_guardar); }

    public String getsJuegos(){
        return context.getString(R.string.juegos);
    }

    public String getsMas(){
        return context.getString(R.string.mas);
    }

    public String getsNo(){
        return context.getString(R.string.no);
    }

    public String getsNombre(){ return context.getString(R.string.nombre); }

    public String getsSalir(){ return context.getString(R.string.salir); }

    /**
     * Reads pregunta_salir; getsPreguntaEditarLista, getsPreguntaBorrarLista and
     * getsPreguntaBorrarOracion keep the same pregunta_ prefix.
     */
    public String getsPreguntaSalir(){ return context.getString(R.string.pregunta_salir); }

    public String getsSi(){
        return context.getString(R.string.si);
    }

    public String getsTextoAcerca(){ return context.getString(R.string.texto_acerca);
    }

    public String getsCrearLista(){ return context.getString(R.string.crear_nueva_lista); }

    public String getsContenido(){ return context.getString(R.string.contenido); }

    public String getsAceptar(){ return context.getString(R.string.aceptar);    }

    public String getsNombreNoValido(){ return context.getString(R.string.nombre_no_valido);    }

    public String getsGuardarError(){ return context.getString(R.string.error_guardar);    }

    /**
     * Reads abrir_error, the opposite word order from error_guardar; the getter names alone do not
     * show which order a resource uses.
     */
    public String getsAbrirError(){ return context.getString(R.string.abrir_error); }

    public String getsPreguntaEditarLista(){ return context.getString(R.string.pregunta_editar_lista); }

    public String getsPreguntaBorrarLista(){  return context.getString(R.string.pregunta_borrar_lista);   }

    public String getsBorrar(){ return context.getString(R.string.borrar); }

    public String getsProximamente(){  return context.getString(R.string.proximamente);   }

    public String getsAgregar(){ return context.getString(R.string.agregar);  }

    public String getsOracion(){ return context.getString(R.string.oracion);    }

    public String getsRegistro(){ return context.getString(R.string.registro); }

    public String getsRegistroTexto(){ return context.getString(R.string.registro_texto); }

    public String getsOmitir(){ return context.getString(R.string.omitir); }

    public String getsRecuperarTexto(){ return context.getString(R.string.recuperar_texto); }

    public String getsRegistrate(){ return context.getString(R.string.registrate); }

    public String getsBienvenido(){ return context.getString(R.string.bienvenido); }

    public String getsUsuarioExiste(){ return context.getString(R.string.usuario_existe); }

    public String getsUsuarioError(){ return context.getString(R.string.usuario_error);  }

    public String getsConexionVerificar(){ return context.getString(R.string.conexion_verificar); }

    public String getsSincronizado(){ return context.getString(R.string.sincronizado); }

    public String getsSincronizando(){ return context.getString(R.string.sincronizando); }

    public String getsRegistrado(){ return context.getString(R.string.registrado); }

    public String getsLibro(){ return context.getString(R.string.libro); }

    public String getsNovedades(){ return context.getString(R.string.novedades); }

    public String getsSinInternet(){ return context.getString(R.string.sin_internet); }

    public String getsExcepcionConsulta(){ return context.getString(R.string.excepcion_consulta); }

    public String getsContenidoLista(){ return context.getString(R.string.contenido_lista); }

    /**
     * Reads crear_nueva_lista_desc, next to crear_nueva_lista read by getsCrearLista;
     * getsCrearOracionDescripcion follows the same _desc pattern.
     */
    public String getsCrearListaDescripcion(){ return context.getString(R.string.crear_nueva_lista_desc); }

    public String getsCrearOracion(){ return context.getString(R.string.crear_nueva_oracion); }

    public String getsCrearOracionDescripcion(){ return context.getString(R.string.crear_nueva_oracion_desc); }

    public String getsYaAgregado(){ return context.getString(R.string.ya_agregado); }

    public String getsErrorDescarga(){ return context.getString(R.string.error_descarga); }

    /**
     * Reads guardar_pregunta with the prefix at the end, as getsPreguntaDescargar below does with
     * descargar_pregunta, unlike the pregunta_ getters above.
     */
    public String getsGuardarPregunta(){ return context.getString(R.string.guardar_pregunta); }

    public String getsValorar(){ return context.getString(R.string.valorar); }

    public String getsOpinion(){ return context.getString(R.string.opinion); }

    public String getsSincronizadoError(){ return context.getString(R.string.sincronizado_error); }

    public String getsFiltro(){ return context.getString(R.string.filtro); }

    public String getsCompartir(){ return context.getString(R.string.compartir); }

    public String getsElegirCategoria(){ return context.getString(R.string.elegir_categoria); }

    public String getsCampoObligatorio(){ return context.getString(R.string.campo_obligatorio); }

    public String getsPreguntaBorrarOracion(){ return context.getString(R.string.pregunta_borrar_oracion); }

    public String getsTienda(){ return context.getString(R.string.tienda); }

    public String getsObjeto(){ return context.getString(R.string.objeto); }

    public String getsDescargar(){ return context.getString(R.string.descargar); }

    public String getsFe(){ return context.getString(R.string.fe); }

    public String getsLogros(){ return context.getString(R.string.logros); }

    public String getsPendientes(){ return context.getString(R.string.pendientes); }

    /**
     * getsFondo and getsFondos read separate ids, fondo and fondos; imagenes, listas, postales and
     * monedas below likewise each have their own id.
     */
    public String getsFondo(){ return context.getString(R.string.fondo);   }

    public String getsFondos(){ return context.getString(R.string.fondos);   }

    public String getsImagenes(){ return context.getString(R.string.imagenes); }

    public String getsListas(){ return context.getString(R.string.listas);   }

    public String getsPostales(){ return context.getString(R.string.postales); }

    public String getsMonedas(){ return context.getString(R.string.monedas); }

    public String getsRecompensa(){ return context.getString(R.string.recompensa); }

    /**
     * The method name keeps its underscore; it reads recompensa_diaria.
     */
    public String getsRecompensa_Diaria(){ return context.getString(R.string.recompensa_diaria); }

    public String getsNivel(){return context.getString(R.string.nivel);}

    public String getsSesiones(){return context.getString(R.string.sesiones);}

    public String getsVistos(){return context.getString(R.string.vistos);}

    public String getsBuscados(){return context.getString(R.string.buscados);}

    public String getsDescargados(){return context.getString(R.string.descargados);}

    public String getsValorados(){return context.getString(R.string.valorados);}

    public String getsContadores(){return context.getString(R.string.contadores);}

    public String getsLimites(){return context.getString(R.string.limites);}

   public String getsPreguntaDescargar(){
       return context.getString(R.string.descargar_pregunta);
   }

    /**
     * Reads monedas_necesarias; getsEspaciosNecesarias below reads espacios_necesarios, so the
     * getter and resource endings differ there.
     */
    public String getsMonedasNecesarias() {return context.getString(R.string.monedas_necesarias);}

    public String getsProductoDescargado() {return context.getString(R.string.producto_descargado);}

    public String getsError() {return context.getString(R.string.error);}

    public String getsCompras() {return context.getString(R.string.compras);}

    public String getsBusquedas() {return context.getString(R.string.busquedas);}

    public String getsOpiniones() {return context.getString(R.string.opiniones);}

    public String getsCreaciones() {return context.getString(R.string.creaciones);}

    public String getsEspaciosNecesarias() {return context.getString(R.string.espacios_necesarios);}

    public String getsLogroAlcanzado() {return context.getString(R.string.logro_alcanzado);}

    public String getsMasMonedas() {return context.getString(R.string.mas_monedas);}

    public String getsVerVideoPregunta() {return context.getString(R.string.ver_video_pregunta);}

    public String getsNoHayPublicidad() {return context.getString(R.string.no_hay_publicidad);}

    public String getsCrearPostal() {return context.getString(R.string.crear_postal);}

    /**
     * Reads crear_postal_descripcion, spelled out in full, unlike crear_nueva_lista_desc and
     * crear_nueva_oracion_desc above.
     */
    public String getsCrearPostalDescripcion() {return context.getString(R.string.crear_postal_descripcion);}

    public String getsPostal() {return context.getString(R.string.postal);}

    public String getsElegirImagen() {return context.getString(R.string.elegir_imagen);}

    public String getsElegirFondo() {return context.getString(R.string.elegir_fondo);}

    public String getsElegirOracion() {return context.getString(R.string.elegir_oracion);}

    public String getsGratis() {return context.getString(R.string.gratis);}

    public String getsValidandoUsuario() {return context.getString(R.string.validando_usuario);}

    /**
     * Reads sincronizado_usuario, not a resource spelled like the getter; getsSincronizado and
     * getsSincronizando read their own separate ids.
     */
    public String getsSincronizandoUsuario() {return context.getString(R.string.sincronizado_usuario);}

    public String getsSincronizandoAplicacion() {return context.getString(R.string.sincronizando_aplicacion);}

    public String getsBusquedaReciente() {return context.getString(R.string.busqueda_reciente);}

    public String getsPerfil() {return context.getString(R.string.perfil);}

    /**
     * Last of the getters; the class holds no cache, so each call asks the Context again and picks
     * up the text for its current configuration.
     */
    public String getsContenidoRepetido() {return context.getString(R.string.contenido_repetido);}
}
