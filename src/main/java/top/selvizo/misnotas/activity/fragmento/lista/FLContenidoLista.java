/*
 * Shows the CAContenidoLista adapter's items in a RecyclerView that sits inside a LinearLayout,
 * alongside a FrameLayout that is handed to the adapter when it is built. The whole LinearLayout
 * is returned as the fragment's view, and FLista's iTamanio follows the adapter's item count on
 * resume and refresh.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAContenidoLista;

/**
 * Mostrar la lista de Lista de Contenido
 * Versión Horizontal
 */
public class FLContenidoLista extends FLista {

    private CAContenidoLista adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista desde el padre
        LinearLayout vLayout = (LinearLayout) inflater.inflate(R.layout.lista_item_h, container, false);
        // The list is looked up inside the inflated layout instead of being its root, so rvLista
        // and the returned view are different objects.
        rvLista = (RecyclerView) vLayout.findViewById(R.id.comLista);

        // The adapter receives the FrameLayout from this same inflated layout, so each new view
        // builds a new adapter with that view's own FrameLayout.
        adapter = new CAContenidoLista((FrameLayout) vLayout.findViewById(R.id.flContenido));

        // Tamaño fijo de la vista
        rvLista.setHasFixedSize(true);
        // Establecer adaptador
        rvLista.setAdapter(adapter);
        // Tipo de lista
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));

        return vLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
