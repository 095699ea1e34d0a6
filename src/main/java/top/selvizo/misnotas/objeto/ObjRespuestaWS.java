package top.selvizo.misnotas.objeto;

import java.util.ArrayList;

/**
 * What every web service answers, parsed by Gson; the JSON keys are the field names. Each call
 * fills only its own list (or only sMensaje). Unlike the other objects, the getters return null
 * for what the answer lacked, because the callers treat that as "no such list".
 */
public class ObjRespuestaWS {
    private ArrayList<ObjAplicacion> lstAplicaciones;
    private ArrayList<ObjCategoria> lstCategorias;
    private ArrayList<ObjContenido> lstOraciones;
    private ArrayList<ObjLista> lstListas;
    private ArrayList<ObjLogro> lstLogros;
    private ArrayList<ObjNovedad> lstNovedades;
    private ArrayList<ObjTienda> lstTiendas;
    private ArrayList<ObjUsuario> lstUsuarios;
    private String sMensaje;

    /**
     * Gson builds the answer through this constructor, so every list starts null and stays so
     * unless the JSON has its key.
     */
    public ObjRespuestaWS() {
    }

    public ArrayList<ObjAplicacion> getLstAplicaciones() {
        // Returns the parsed list itself; changes made by a caller show in every later get.
        return lstAplicaciones;
    }

    public ArrayList<ObjCategoria> getLstCategorias() {
        return lstCategorias;
    }

    /**
     * The only setter: lstCategorias is the one list a caller can replace after parsing.
     */
    public void setLstCategorias(ArrayList<ObjCategoria> lstCategorias) {
        this.lstCategorias = lstCategorias;
    }

    public ArrayList<ObjContenido> getLstOraciones() {
        return lstOraciones;
    }

    public ArrayList<ObjLista> getLstListas() {
        return lstListas;
    }

    public ArrayList<ObjLogro> getLstLogros() {
        return lstLogros;
    }

    public ArrayList<ObjNovedad> getLstNovedades() {
        return lstNovedades;
    }

    public ArrayList<ObjTienda> getLstTiendas() {
        return lstTiendas;
    }

    public ArrayList<ObjUsuario> getLstUsuarios() {
        return lstUsuarios;
    }

    public String getsMensaje() {
        return sMensaje;
    }
}
