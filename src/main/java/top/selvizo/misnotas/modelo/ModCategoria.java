/*
 * Model-layer singleton for categories: it copies the fetched categories into the local store and
 * answers local queries through DatCategoria. The background and image queries put a prompt entry
 * with id 0 in front of the real categories, so the list can feed a chooser whose first row asks
 * the user to pick. oSesion and oLenguaje are inherited from Modelo.
 */
package top.selvizo.misnotas.modelo;

import java.util.ArrayList;

import top.selvizo.misnotas.modelo.dato.DatCategoria;
import top.selvizo.misnotas.objeto.ObjCategoria;

public class ModCategoria extends Modelo{
    private static final String TAG="ModCategoria";
    private static ModCategoria ourInstance;
    private DatCategoria datos =new DatCategoria();
    public static ModCategoria getInstance() {
        if(ourInstance==null){
            ourInstance = new ModCategoria();
        }
        return ourInstance;
    }

    private ModCategoria() {

    }

    /**
     * SINCRONIZAR CATEGORIA DESDE WS A BD LOCAL
     */
    public void mSincronizarCategoriasWS(){
        // Saves each fetched category separately; a result of zero or less logs its name and the
        // loop continues, while an exception stops the loop and logs only its message.
        try{
            ArrayList<ObjCategoria> lstCategorias= datos.mCategorias().getLstCategorias();
            for(int i=0;i<lstCategorias.size();i++) {
                if (datos.mGuardarCategoria(lstCategorias.get(i)) <= 0) {
                    oSesion.getLibLog().mLog(TAG, oSesion.getoLenguaje().getsGuardarError()+": "+lstCategorias.get(i).getsNombre());
                }
            }
        }catch (Exception error){
            oSesion.getLibLog().mLog(TAG,error.getMessage());
        }
    }

    //Metodos publicos.
    //----------------------------------------------------------------------------------------------
    /**
     * Consultar lista de Categorias
     *
     * @return lista
     */
    public ArrayList<ObjCategoria> mConsultarCategorias() {
        return datos.mConsultarCategorias();
    }
    /**
     * The first entry is a placeholder with id 0 and the choose-background text, ahead of whatever
     * DatCategoria returns; three background categories give a list of four with the placeholder
     * at index 0.
     */
    public ArrayList<ObjCategoria> mConsultarCategoriasFondo() {
        ArrayList<ObjCategoria> lstCategorias =new ArrayList<ObjCategoria>();
        lstCategorias.add(new ObjCategoria(0, oLenguaje.getsElegirFondo()));
        lstCategorias.addAll(datos.mConsultarCategoriasFondo());
        return lstCategorias;
    }
    /**
     * Same shape as mConsultarCategoriasFondo, but with the choose-image text and the image
     * categories.
     */
    public ArrayList<ObjCategoria> mConsultarCategoriasImagen() {
        ArrayList<ObjCategoria> lstCategorias =new ArrayList<ObjCategoria>();
        lstCategorias.add(new ObjCategoria(0, oLenguaje.getsElegirImagen()));
        lstCategorias.addAll(datos.mConsultarCategoriasImagen());
        return lstCategorias;
    }
    /**
     * This overload takes an id and returns one category rather than a list.
     */
    public ObjCategoria mConsultarCategorias(int id){
        return datos.mConsultarCategoria(id);
    }
}
