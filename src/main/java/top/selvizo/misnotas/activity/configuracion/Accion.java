package top.selvizo.misnotas.activity.configuracion;

/**
 * Lista de pasos dados para establecer operaciones
 *
 * <p> VISITA - Momento en el que se debe mostrar la página web.
 * <p> DESCARGA - Momento donde se va a realizar una descarga de ejecutable.
 * <p> CONSULTA - Momento donde se va a consultar un dato en el servidor.
 * <p> OPINION - Momento en el que se escribirá una opinión en el Play Store
 *
 */
public enum Accion {
    /**
     * Steps taken to carry out an operation.
     */
    VISITA,
    DESCARGA,
    CONSULTA,
    OPINION
}
