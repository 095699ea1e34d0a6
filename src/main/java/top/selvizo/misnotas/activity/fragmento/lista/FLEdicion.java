/*
 * Shows the CAEdicion adapter's items in a vertical RecyclerView and keeps FLista's iTamanio equal
 * to the adapter's item count; adapter and rvLista are protected, so subclasses can reach them.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAEdicion;

/**
 * Mostrar la lista de Edición
 */
public class FLEdicion extends FLista {

    /**
     * Null until onCreateView; the null checks in onResume and mActualizar depend on that.
     */
    protected CAEdicion adapter;
    /**
     * Assigned in onCreateView and returned as the fragment's view.
     */
    protected RecyclerView rvLista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CAEdicion();
        // Tamaño fijo de la vista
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

    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            // Counted after the adapter's mActualizar and the notify, so a refresh that drops the
            // list from 5 items to 2 leaves iTamanio at 2.
            iTamanio = adapter.getItemCount();
        }
    }

}
