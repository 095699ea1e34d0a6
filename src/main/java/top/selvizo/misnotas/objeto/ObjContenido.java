/*
 * Models one note entry as a plain holder of identifiers, counters, name, text, update stamp, a
 * category, an opinion and a type, filled through the constructor or the setters. Getters smooth
 * over missing values: they return empty strings, a fresh category, NORMAL as the type, and an
 * opinion that is created and kept on first request. The derived checks are built on those
 * getters. The iModificado code marks new or changed entries, the opinion marks downloaded or
 * favorite ones, and iIdPro picks the list image.
 */
package top.selvizo.misnotas.objeto;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

public class ObjContenido {
    private int iId;
    private int iIdUsu;
    private int iIdPro;
    /**
     * Status code read by isNuevo (1) and isModificado (2); 0 or any other value makes both false.
     */
    private int iModificado;
    private int iAudio;
    private String sNombre;
    private String sContenido;
    private String sActualizado;
    private ObjCategoria oCategoria;
    private ObjOpinion oOpinion;
    private ETipoObjeto eTipoObjeto;
    private boolean desencriptado;

    /**
     * Leaves category, opinion and type null; the getters below supply defaults, so readers need
     * no null checks.
     */
    public ObjContenido() {
    }

    public ObjContenido(int iId, String sNombre, String sContenido, ETipoObjeto eTipoObjeto){
        this.iId = iId;
        this.sNombre = sNombre;
        this.sContenido = sContenido;
        this.eTipoObjeto = eTipoObjeto;

        // Unlike the no-arg constructor, this one starts with an empty category and opinion
        // attached.
        oCategoria = new ObjCategoria();
        oOpinion = new ObjOpinion();
    }

    public int getiId() {
        return iId;
    }

    public int getiIdUsu() {
        return iIdUsu;
    }

    public int getiIdPro() {
        return iIdPro;
    }

    public int getiModificado() {
        return iModificado;
    }

    public int getiAudio() {
        return iAudio;
    }

    public String getsNombre() {
        // A null name reads as an empty string, but the field itself stays null until it is set.
        if (sNombre == null){
            return "";
        }
        return sNombre;
    }

    public String getsContenido() {
        if (sContenido == null){
            return "";
        }
        return sContenido;
    }

    public String getsActualizado() {
        if (sActualizado == null){
            return "";
        }
        return sActualizado;
    }

    public ObjCategoria getoCategoria() {
        if (oCategoria == null){
            // The fresh category is not stored, so changes made to it are lost; attach one with
            // setoCategoria to keep them.
            return new ObjCategoria();
        }
        return oCategoria;
    }

    /**
     * A note from the web service comes without an opinion; a new one is made and kept on this
     * entry, so what Detalle and HiloGuardarOracion mark on it (seen, downloaded) is saved.
     */
    public ObjOpinion getoOpinion() {
        if (oOpinion == null){
            oOpinion = new ObjOpinion();
        }
        return oOpinion;
    }

    public ETipoObjeto geteTipoObjeto() {
        if (eTipoObjeto == null){
            return ETipoObjeto.NORMAL;
        }
        return eTipoObjeto;
    }

    public boolean isNuevo() {
        return getiModificado() == 1;
    }

    public boolean isModificado() {
        return getiModificado() == 2;
    }

    public boolean isDescargado() {
        // Goes through getoOpinion, so asking this of an entry with no opinion attaches a new one
        // as a side effect.
        return getoOpinion().getiDescargado() == 1;
    }

    public boolean isFavorito() {
        // Reads the field directly, so no opinion is created; null gives false, and any nonzero
        // favorite value, even a negative one, counts as favorite.
        return oOpinion != null && oOpinion.getiFavorito() != 0;
    }

    public int getiResImagen(){
        // With iIdPro 0 the image comes from the category, or from a default category if none is
        // set; 1 and 2 get fixed drawables; any other value, such as 3 or -1, falls to the default
        // branch.
        switch(getiIdPro()){
            case 0:
                return getoCategoria().getIdResImagen();
            case 1:
                return R.drawable.item_usuario;
            case 2:
                return R.drawable.item_grupo;
            default:
                return R.drawable.fuego;
        }
    }

    public boolean isDesencriptado() {
        return desencriptado;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdUsu(int iIdUsu) {
        this.iIdUsu = iIdUsu;
    }

    public void setiIdPro(int iIdPro) {
        this.iIdPro = iIdPro;
    }

    public void setiModificado(int iModificado) {
        this.iModificado = iModificado;
    }

    public void setiAudio(int iAudio) {
        this.iAudio = iAudio;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setsActualizado(String sActualizado) {
        this.sActualizado = sActualizado;
    }

    public void setoCategoria(ObjCategoria oCategoria) {
        this.oCategoria = oCategoria;
    }

    public void setoOpinion(ObjOpinion oOpinion) {
        this.oOpinion = oOpinion;
    }

    public void seteTipoObjeto(ETipoObjeto eTipoObjeto) {
        this.eTipoObjeto = eTipoObjeto;
    }

    public void setDesencriptado(boolean desencriptado) {
        this.desencriptado = desencriptado;
    }

    @Override
    public String toString() {
        // The text is tagged ObjOracion; building it calls getoOpinion, so printing an entry
        // without an opinion also attaches one.
        return "ObjOracion{" +
                "iId=" + iId +
                ", iIdUsu=" + iIdUsu +
                ", iIdPro=" + iIdPro +
                ", iModificado=" + iModificado +
                ", sNombre='" + getsNombre() + '\'' +
                ", sContenido='" + getsContenido() + '\'' +
                ", sActualizado='" + getsActualizado() + '\'' +
                ", " + getoCategoria().toString() +
                ", " + getoOpinion().toString() +
                ", eTipoObjeto=" + geteTipoObjeto().name() +
                '}';
    }
}
