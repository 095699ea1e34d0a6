/*
 * Base for the list row holders. It inflates the given layout into the row view, takes the shared
 * ObjSesion singleton and its language, and copies four font sizes from the session configuration.
 * Subclasses set lblNombre and lblDescripcion and override onClick. The helper methods pass
 * navigation, adverts, messages and logs on to objects held by the session.
 */
package top.selvizo.misnotas.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjSesion;

public class HItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Owner codes for setiIdPro. HCategoria uses the -1 value for lists it builds from a category.
     */
    protected static final int PROPIETARIO_CATEGORIA = -1;
    protected static final int PROPIETARIO_SERVIDOR = 0;
    protected static final int PROPIETARIO_USUARIO = 1;
    protected static final int PROPIETARIO_GRUPO = 2;
    protected TextView lblNombre, lblDescripcion;
    protected ObjSesion oSesion;
    protected ObjLenguaje oLenguaje;
    protected int iLetraM,iLetraT,iLetraD,iLetraC;

    public HItem(LayoutInflater oLayoutInflater, ViewGroup oViewGroup,int iLayout) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        super(oLayoutInflater.inflate(iLayout, oViewGroup, false));
        this.oSesion = ObjSesion.getInstance();
        this.oLenguaje = this.oSesion.getoLenguaje();
        // Sizes are read once per holder, so a later configuration change reaches only holders
        // created after it.
        this.iLetraT = this.oSesion.getoConfiguracion().getiLetraT();
        this.iLetraD = this.oSesion.getoConfiguracion().getiLetraD();
        this.iLetraC = this.oSesion.getoConfiguracion().getiLetraC();
        this.iLetraM = this.oSesion.getoConfiguracion().getiLetraM();
    }
    @Override
    public void onClick(View v) {

    }

    protected void mMuestraPublicidad(){
        this.oSesion.getoAnuncio().mMuestraPublicidad();
    }

    protected void mIrActivity(Class oClase){
        this.oSesion.getModelo().mIrActivity(oClase);
    }

    protected void mMensaje(String sClase, String sMensaje){
        this.oSesion.getoActivity().mMensaje(sClase,sMensaje);
    }

    protected void mLog(String sClase, String sMensaje){
        this.oSesion.getLibLog().mLog(sClase,sMensaje);
    }
}
