package top.selvizo.misnotas.activity.interfaz;

import androidx.fragment.app.DialogFragment;

/**
 * Evento de seleccion de un elemento en los dialogos con lista.
 */
public interface IDialogListenerLista {
    /**
     * Elemento seleccionado
     *
     * @param dialog  - Dialogo que lanzo el evento
     * @param iIndice - Posicion del elemento en la lista del dialogo
     */
    void onDialogItemClick(DialogFragment dialog, int iIndice);
}
