package top.selvizo.misnotas.activity.fragmento;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import top.selvizo.misnotas.activity.interfaz.IDialogListener;
import top.selvizo.misnotas.activity.interfaz.IDialogListenerLista;
import top.selvizo.misnotas.objeto.ObjConfiguracion;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjSesion;

/**
 * Clase padre de dialogos
 */
public class FDialogo extends DialogFragment {
    protected ObjSesion oSesion = ObjSesion.getInstance();
    /**
     * Field initializers run at construction, before the fragment is attached, so getContext() is
     * still null at this point.
     */
    protected ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());
    protected ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(getContext());

    // Variables de dialogos
    protected IDialogListenerLista mListenerLista;
    protected IDialogListener mListenerBoton;
    protected String sTitulo = "";

    /**
     * The host activity must implement both listener interfaces; subclasses call them from button
     * and item clicks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Instanciar la interfaz DialogListener
            mListenerLista = (IDialogListenerLista) activity;
            mListenerBoton = (IDialogListener) activity;
        } catch (ClassCastException ex) { // La actividad no implemento la interfaz
            // Rethrown with a message naming both required interfaces so the misconfigured
            // activity is easy to identify.
            throw new ClassCastException(activity.toString() + " debe implementar IDialogListenerLista y IDialogListener");
        }
    }

    /**
     * Establecer el titulo para el dialogo modal
     *
     * @param sTitulo - Titulo del dialogo
     */
    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }
}
