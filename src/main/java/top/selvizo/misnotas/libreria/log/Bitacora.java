package top.selvizo.misnotas.libreria.log;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Log screen: lists the stored log entries (newest first), clears them with the floating button
 * after a confirmation, and shares the whole log as text from the menu. Layouts, ids, texts and
 * icons all come from this package's ObjConfiguracion.
 */
public class Bitacora extends AppCompatActivity implements View.OnClickListener {
    /**
     * Menu item id for sharing. It only has to differ from android.R.id.home, which
     * onOptionsItemSelected checks first.
     */
    private static final int ITM_COMPARTIR = 1;

    private ObjConfiguracion oConfiguracion;
    private CALog adapter;
    //Componentes
    private Toolbar tbHerramientas;
    private RecyclerView rvLista;
    private FloatingActionButton btnFlotante;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, ids and texts used below all come from oConfiguracion, so it must be set
        // before setContentView and addComponentes.
        oConfiguracion = ObjConfiguracion.getInstance(getApplicationContext());
        setContentView(oConfiguracion.getIdLayoutActivity());
        addComponentes();
    }

    /**
     * Toolbar with the back arrow, the list below it and the clear button.
     */
    private void addComponentes() {
        tbHerramientas = findViewById(oConfiguracion.getIdHerramientas());
        setSupportActionBar(tbHerramientas);
        // getSupportActionBar is not null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setTitle(oConfiguracion.getsResLog());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list layout has no id of its own; it fills what the toolbar leaves.
        LinearLayout llContenido = (LinearLayout) tbHerramientas.getParent();
        // The toolbar's parent must be a LinearLayout and the list layout's root a RecyclerView,
        // or these casts throw. Passing the parent with attachToRoot false gives the list
        // LinearLayout params without adding it yet.
        rvLista = (RecyclerView) getLayoutInflater().inflate(oConfiguracion.getIdLayoutLista(), llContenido, false);
        // Added last, so the list sits below the toolbar.
        llContenido.addView(rvLista);
        adapter = new CALog(oConfiguracion);
        rvLista.setLayoutManager(new LinearLayoutManager(this));
        rvLista.setAdapter(adapter);

        btnFlotante = findViewById(oConfiguracion.getIdBtnFlotante());
        btnFlotante.setImageResource(oConfiguracion.getImaBorrarLog());
        btnFlotante.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id is the only thing onOptionsItemSelected matches on, so group and order stay at
        // Menu.NONE.
        MenuItem itmCompartir = menu.add(Menu.NONE, ITM_COMPARTIR, Menu.NONE, oConfiguracion.getsCompartir());
        itmCompartir.setIcon(android.R.drawable.ic_menu_share);
        itmCompartir.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in addComponentes closes the screen rather than opening a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == ITM_COMPARTIR) {
            mCompartir();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The floating button asks before clearing the log.
     */
    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            new AlertDialog.Builder(this)
                    .setTitle(oConfiguracion.getsResLog())
                    .setMessage(oConfiguracion.getsBorrarLog())
                    .setPositiveButton(oConfiguracion.getsSi(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // This empties the entire stored log, not just the visible rows.
                            // mActualizar then re-reads it so the list shows nothing.
                            oConfiguracion.setsLog("");
                            mActualizar();
                        }
                    })
                    .setNegativeButton(oConfiguracion.getsNo(), null)
                    .show();
        }
    }

    /**
     * Sends the stored log text, as it is kept ("$" between entries, "|" between fields).
     */
    private void mCompartir() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, oConfiguracion.getsLog());
        // The text is sent raw, separators included; the chooser title also comes from the
        // configuration.
        startActivity(Intent.createChooser(intent, oConfiguracion.getsCompartirCon()));
    }

    /**
     * Reads the log again and redraws the list.
     */
    private void mActualizar() {
        // The order matters: the adapter must re-read the list before it is told the data changed,
        // or it redraws the old entries.
        adapter.mActualizar();
        // The whole list reference is replaced, so a full refresh is used instead of item
        // notifications.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over ObjConfiguracion.getLstLog(), read when made and on mActualizar.
     */
    static class CALog extends RecyclerView.Adapter<HLog> {
        private ObjConfiguracion oConfiguracion;
        private ArrayList<ObjLog> lstLog;

        CALog(ObjConfiguracion oConfiguracion) {
            this.oConfiguracion = oConfiguracion;
            // This is a snapshot taken when the adapter is made. Later log entries only appear
            // after mActualizar.
            this.lstLog = oConfiguracion.getLstLog();
        }

        @NonNull
        @Override
        public HLog onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View vItem = LayoutInflater.from(parent.getContext()).inflate(oConfiguracion.getIdLayoutItem(), parent, false);
            return new HLog(vItem, oConfiguracion);
        }

        @Override
        public void onBindViewHolder(@NonNull HLog holder, int position) {
            holder.mAgregar(lstLog.get(position));
        }

        @Override
        public int getItemCount() {
            return lstLog.size();
        }

        void mActualizar() {
            // This only swaps the list; the caller must call notifyDataSetChanged afterwards.
            lstLog = oConfiguracion.getLstLog();
        }
    }

    /**
     * One entry: date and time (lblNombre), class (lblDescripcion), message and extra
     * (lblComentario).
     */
    static class HLog extends RecyclerView.ViewHolder {
        private ImageView imaObjeto;
        private TextView lblNombre, lblDescripcion, lblComentario;

        HLog(View itemView, ObjConfiguracion oConfiguracion) {
            super(itemView);
            imaObjeto = itemView.findViewById(oConfiguracion.getIdImaObjeto());
            lblNombre = itemView.findViewById(oConfiguracion.getIdLblNombre());
            lblDescripcion = itemView.findViewById(oConfiguracion.getIdLblDescripcion());
            lblComentario = itemView.findViewById(oConfiguracion.getIdLblComentario());
            // Every row shows the same icon, so it is set once per holder and not on each bind.
            imaObjeto.setImageResource(oConfiguracion.getImaLog());
        }

        void mAgregar(ObjLog oLog) {
            // ObjConfiguracion.getLstLog keeps the time in sComentario, the class in sNombre, the
            // message in sDescripcion and the extra in sContenido.
            lblNombre.setText(oLog.getsComentario());
            lblDescripcion.setText(oLog.getsNombre());
            // trim drops the joining space when the extra is empty, e.g. "Sin red" + " " + ""
            // gives "Sin red".
            lblComentario.setText((oLog.getsDescripcion() + " " + oLog.getsContenido()).trim());
        }
    }
}
