/*
 * Wraps one list of text lines; the getter returns the same ArrayList it was given, with no copy,
 * and null until the setter runs.
 */
package top.selvizo.misnotas.objeto;

import java.util.ArrayList;

public class ObjLinea {
    private ArrayList<String> lstContenido;

    public ArrayList<String> getLstContenido() {
        return lstContenido;
    }

    public void setLstContenido(ArrayList<String> lstContenido) {
        this.lstContenido = lstContenido;
    }
}
