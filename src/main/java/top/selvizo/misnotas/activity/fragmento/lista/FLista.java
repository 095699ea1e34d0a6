package top.selvizo.misnotas.activity.fragmento.lista;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Clase padre de los fragmentos con lista.
 */
public class FLista extends Fragment {
    /**
     * Lista de la vista; la asigna cada hija en onCreateView.
     */
    protected RecyclerView rvLista;
    /**
     * Cantidad de elementos mostrados en la última actualización.
     */
    protected int iTamanio;

    /**
     * Vuelve a cargar los datos del adaptador; cada hija lo sobreescribe.
     */
    public void mActualizar() {
    }
}
