/*
 * Shows the CAContenido adapter's items in a vertical RecyclerView and mirrors the adapter's item
 * count into FLista's iTamanio.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CAContenido;

/**
 * Mostrar la lista de Contenido
 */
public class FLContenido extends FLista {

    /**
     * Created with the view in onCreateView and checked for null before every use.
     */
    private CAContenido adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Adaptador
        adapter = new CAContenido();

        // Tamaño fijo de la vista
        rvLista.setHasFixedSize(true);
        // Establecer adaptador
        rvLista.setAdapter(adapter);
        // Tipo de lista
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // notifyDataSetChanged only rebinds from the adapter's current data; unlike
            // mActualizar, this does not call the adapter's mActualizar first. For example, an
            // adapter holding 4 items leaves iTamanio at 4.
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
