package top.selvizo.misnotas.objeto.enumerado;

/**
 * Kind of row shown in a list: a stored entry (NORMAL) or the synthetic first row that creates a
 * new one (CREAR). Gson reads and writes it by constant name, e.g. "NORMAL".
 */
public enum ETipoObjeto {
    /**
     * Renaming a constant changes the name Gson writes and expects.
     */
    NORMAL,
    CREAR
}
