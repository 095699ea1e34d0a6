package top.selvizo.misnotas.activity.interfaz;

import androidx.fragment.app.DialogFragment;

/**
 * Eventos de los botones de los dialogos; la activity que los muestra los implementa.
 */
public interface IDialogListener {
    /**
     * Boton positivo (aceptar, si, guardar...)
     *
     * @param dialog - Dialogo que lanzo el evento
     */
    void onDialogPositiveClick(DialogFragment dialog);

    /**
     * Boton negativo (cancelar, no...)
     *
     * @param dialog - Dialogo que lanzo el evento
     */
    void onDialogNegativeClick(DialogFragment dialog);

    /**
     * Boton neutral
     *
     * @param dialog - Dialogo que lanzo el evento
     */
    void onDialogNeutralClick(DialogFragment dialog);
}
