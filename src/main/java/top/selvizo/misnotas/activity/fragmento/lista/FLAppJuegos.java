/*
 * Lists the CAAppJuego adapter's items in a vertical RecyclerView and records the adapter's item
 * count in FLista's iTamanio whenever the fragment resumes or mActualizar is called.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAAppJuego;

/**
 * Mostrar la lista de APP Juegos
 */
public class FLAppJuegos extends FLista {

    private CAAppJuego adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Hacer más rápida las operaciones
        rvLista.setHasFixedSize(true);
        // Tipo de lista
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adaptador
        adapter = new CAAppJuego();
        rvLista.setAdapter(adapter);

        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Redraws from the adapter's current data without refreshing it; iTamanio is read
            // afterwards so it matches what is shown.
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
