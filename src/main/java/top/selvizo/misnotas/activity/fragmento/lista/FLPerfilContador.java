package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAPerfilContador;

/**
 * Mostrar los contadores del perfil
 */
public class FLPerfilContador extends FLista {

    /**
     * The adapter is null before onCreateView, so the refresh methods guard against it.
     */
    private CAPerfilContador adapter;

    /**
     * A new adapter is made each time the view is made. setHasFixedSize tells the RecyclerView
     * that its own size does not depend on the items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CAPerfilContador();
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
        // Each resume redraws the list and updates iTamanio with the item count.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
            // FLista's iTamanio keeps the item count of the last redraw.
            iTamanio = adapter.getItemCount();
        }
    }

    /**
     * This reloads the data, then redraws and recounts it. It does nothing before the view exists.
     */
    public void mActualizar() {
        if(adapter != null) {
            // The data is reloaded before the notify, so the redraw and the count both use the new
            // data.
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
