/*
 * Presents the CACategoria adapter's items as a vertical RecyclerView list and stores the
 * adapter's item count in FLista's iTamanio on each resume and refresh.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CACategoria;

/**
 * Mostrar la lista de Categoría
 */
public class FLCategoria extends FLista {

    private CACategoria adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CACategoria();
        // Hacer más rápida las comprobaciones
        rvLista.setHasFixedSize(true);

        // Establecer adaptador
        rvLista.setAdapter(adapter);
        // Tipo de Lista
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    /**
     * Refreshes the adapter through its own mActualizar, then notifies the view and re-counts;
     * with no view created yet it does nothing.
     */
    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
