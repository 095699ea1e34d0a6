/*
 * Shows the CALogro adapter's items in a vertical RecyclerView and keeps FLista's iTamanio matched
 * to the adapter's item count after each resume and each mActualizar call.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CALogro;

/**
 * Logro del usuario
 */
public class FLLogro extends FLista {

    private CALogro adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Establecer un adaptador
        adapter = new CALogro();
        // Tamaño fijo de la vista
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

    /**
     * Public refresh entry point: runs the adapter's mActualizar, redraws, then recounts; it does
     * nothing while the adapter is still null.
     */
    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
