/*
 * Shows the CAAppAplicacion adapter's items in a vertical RecyclerView and keeps FLista's iTamanio
 * equal to the adapter's item count. The adapter exists only after onCreateView, so onResume and
 * mActualizar do nothing before the view is created.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAAppAplicacion;

/**
 * Mostrar la lista de APP Aplicación
 */
public class FLAppAplicacion extends FLista {

    private CAAppAplicacion adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CAAppAplicacion();
        // Tamaño fijo de la vista
        rvLista.setHasFixedSize(true);
        // Establecer el Adaptador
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

    public void mActualizar() {
        if(adapter != null) {
            // The adapter's own mActualizar runs before notifyDataSetChanged and the count, so
            // both see whatever it changed.
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
