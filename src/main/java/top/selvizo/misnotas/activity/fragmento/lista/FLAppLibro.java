/*
 * Shows the CAAppLibro adapter's items in a vertical RecyclerView built in onCreateView, and keeps
 * FLista's iTamanio in step with the adapter's item count.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAAppLibro;

/**
 * Fragmento de APP de Libro
 */
public class FLAppLibro extends FLista {

    /**
     * Null until onCreateView runs; onResume and mActualizar check it, so calls made before the
     * view exists are ignored.
     */
    private CAAppLibro adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Establecer un adaptador
        adapter = new CAAppLibro();
        // Hacer más rápidas las comprobaciones
        rvLista.setHasFixedSize(true);

        // Establecer el Adaptador
        rvLista.setAdapter(adapter);
        // Tipo de lista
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

    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
