/*
 * Shows the CANovedad adapter's items in a vertical RecyclerView and records the adapter's item
 * count in FLista's iTamanio whenever the fragment resumes or mActualizar runs.
 */
package top.selvizo.misnotas.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.adapter.CANovedad;

/**
 * Mostrar la lista de Novedad
 */
public class FLNovedad extends FLista {

    private CANovedad adapter;
    /**
     * Private field assigned in onCreateView; the methods here use this field and return it as the
     * fragment's view.
     */
    private RecyclerView rvLista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creando la vista
        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item, container, false);
        // Establecer un adaptador
        adapter = new CANovedad();
        rvLista.setHasFixedSize(true);// Hacer más rápidas las comprobaciones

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
     * Calls before onCreateView are ignored because adapter is still null; otherwise the adapter's
     * mActualizar runs before the redraw and the recount.
     */
    public void mActualizar() {
        if(adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
