/*
 * Holds the text fields of one log entry as filled by ObjConfiguracion.getLstLog; every string
 * getter returns an empty string instead of null, so callers need no null checks.
 */
package top.selvizo.misnotas.libreria.log;

public class ObjLog {
    private String sId;
    private String sNombre;
    private String sDescripcion;
    private String sContenido;
    private String sComentario;

    public void setsId(String id){
        this.sId=id;
    }
    public void setsNombre(String nombre) {
        this.sNombre = nombre;
    }
    public void setsDescripcion(String descripcion){
        this.sDescripcion=descripcion;
    }
    public void setsContenido(String contenido){
        this.sContenido=contenido;
    }
    public void setsComentario(String comentario){
        this.sComentario=comentario;
    }

    public String getsId(){
        return sId==null?"":sId;
    }
    /**
     * An unset or empty id gives 0; any other text must be a decimal integer, or Integer.parseInt
     * throws NumberFormatException.
     */
    public int getiId(){
        return getsId().equals("")?0:Integer.parseInt(getsId());
    }
    public String getsNombre() {
        return sNombre==null?"":sNombre;
    }
    public String getsDescripcion(){
        return sDescripcion==null?"":sDescripcion;
    }
    public String getsContenido(){
        return sContenido==null?"":sContenido;
    }
    public String getsComentario(){
        return sComentario==null?"":sComentario;
    }
}
