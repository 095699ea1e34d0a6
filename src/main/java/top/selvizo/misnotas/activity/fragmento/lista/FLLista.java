/*
 * Shows the CALista adapter's items in a vertical RecyclerView, with the adapter protected so
 * subclasses can reach it. It writes the adapter's item count into FLista's iTamanio on resume and
 * on mActualizar.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CALista;

/**
 * Mostrar la lista de Listas
 */
public class FLLista extends FLista {

    protected CALista adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CALista();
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
            // Rebinds from the adapter's current data without calling its mActualizar, then
            // re-reads the count.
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
