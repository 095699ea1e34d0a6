package top.selvizo.misnotas.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAbrirOracion;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.modelo.ModCategoria;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.modelo.hilo.HiloEliminar;
import top.selvizo.misnotas.modelo.hilo.HiloGuardar;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * Clase {@link EdicionContenido} permite crear una oración nueva (fila CREAR) o editar una propia:
 * nombre, categoría y texto.
 */
public class EdicionContenido extends App {
    private final static String TAG = "EdicionContenido";
    //Opciones del menú
    private static final int ITM_GUARDAR = 1;
    private static final int ITM_ABRIR = 2;
    private static final int ITM_BORRAR = 3;
    /**
     * Dueño de una oración propia del usuario (HItem.PROPIETARIO_USUARIO).
     */
    private static final int PROPIETARIO_USUARIO = 1;

    //Componentes
    private EditText txtNombre, txtContenido;
    private Spinner cbxCategoria;

    private ObjContenido oContenido;
    private ArrayList<ObjCategoria> lstCategorias;
    /**
     * Valores leídos de la vista antes de guardar, porque mGuardar corre fuera del hilo principal.
     */
    private String sNombre, sTexto;
    private ObjCategoria oCategoria;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edicion_contenido);
        mDatosIniciales();
        addComponentes();
    }

    //---------------------------------------------------------------------------------------------

    /**
     * La fila CREAR da una oración nueva del usuario (id 0: DatContenido le da el siguiente id);
     * cualquier otra se edita tal cual.
     */
    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        oContenido = oSesion.getoContenido();
        // The CREAR row is not an oration. A blank one owned by the user takes its place, in the
        // session too.
        if (oContenido.geteTipoObjeto() == ETipoObjeto.CREAR) {
            oContenido = new ObjContenido(0, "", "", ETipoObjeto.NORMAL);
            oContenido.setiIdPro(PROPIETARIO_USUARIO);
            // New text is typed in plain form, so it must not be decrypted when shown.
            oContenido.setDesencriptado(true);
            oSesion.setoContenido(oContenido);
        }
        // Loaded before addComponentes, which fills the spinner from this list.
        lstCategorias = ModCategoria.getInstance().mConsultarCategorias();
    }

    /**
     * Quien agrega los componentes visuales y los llena con la oración
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        getSupportActionBar().setTitle(oLenguaje.getsOracion());

        txtNombre = findViewById(R.id.txtNombre);
        cbxCategoria = findViewById(R.id.cbxCategoria);
        txtContenido = findViewById(R.id.txtContenido);
        txtNombre.setHint(oLenguaje.getsNombre());
        txtContenido.setHint(oLenguaje.getsContenido());

        // Spinner positions match indices in lstCategorias. mValidarGuardar relies on this to map
        // the selection back.
        String[] sCategorias = new String[lstCategorias.size()];
        for (int i = 0; i < lstCategorias.size(); i++) {
            sCategorias[i] = lstCategorias.get(i).getsNombre();
        }
        ArrayAdapter<String> adapterCategoria = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, sCategorias);
        adapterCategoria.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cbxCategoria.setAdapter(adapterCategoria);

        mLlenarCampos();
    }

    /**
     * Muestra la oración en los campos; el texto guardado está cifrado.
     */
    private void mLlenarCampos() {
        txtNombre.setText(oContenido.getsNombre());
        // Decrypts only for display. The object keeps whatever form it holds.
        txtContenido.setText(oContenido.isDesencriptado() ? oContenido.getsContenido()
                : nAplicacion.mDesencriptar(oContenido.getsContenido()));
        // Selects the matching category. With no match the spinner keeps its current selection.
        for (int i = 0; i < lstCategorias.size(); i++) {
            if (lstCategorias.get(i).getiId() == oContenido.getoCategoria().getiId()) {
                cbxCategoria.setSelection(i);
            }
        }
    }

    /**
     * Menú: borrar solo una oración propia ya guardada.
     *
     * @param menu Instancia de Obejto Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, ITM_GUARDAR, 1, oLenguaje.getsGuardar());
        menu.add(Menu.NONE, ITM_ABRIR, 2, oLenguaje.getsAbrir());
        // Delete only for the user's own oration that already has an id.
        if (oContenido.getiIdPro() == PROPIETARIO_USUARIO && oContenido.getiId() > 0)
            menu.add(Menu.NONE, ITM_BORRAR, 3, oLenguaje.getsBorrar());
        return true;
    }

    /**
     * Este evento se dispara cuando el usuario selecciona una opción del menú
     *
     * @param item Instancia de Obejto Item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ITM_GUARDAR:
                mValidarGuardar();
                return true;
            case ITM_ABRIR:
                new FDAbrirOracion().show(getSupportFragmentManager(), oLenguaje.getsAbrir());
                return true;
            case ITM_BORRAR:
                FDConfirmar dBorrar = new FDConfirmar();
                dBorrar.setsTitulo(oLenguaje.getsBorrar());
                dBorrar.setsMensaje(oLenguaje.getsPreguntaBorrarOracion());
                dBorrar.show(getSupportFragmentManager(), oLenguaje.getsBorrar());
                return true;
        }
        // La flecha de la barra la atiende App.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sin nombre no se guarda nada; si no, se guarda en el hilo de fondo.
     */
    private void mValidarGuardar() {
        // Read here on the main thread. mGuardar runs in the background and uses only these
        // copies.
        sNombre = txtNombre.getText().toString().trim();
        if (sNombre.isEmpty()) {
            mMensaje(TAG, oLenguaje.getsCampoObligatorio() + ": " + oLenguaje.getsNombre());
            return;
        }
        sTexto = txtContenido.getText().toString();
        // The selected position indexes lstCategorias, per the spinner built in addComponentes.
        oCategoria = lstCategorias.get(cbxCategoria.getSelectedItemPosition());
        new HiloGuardar().execute();
    }

    /**
     * Guarda la oración; se llama desde HiloGuardar (hilo de fondo, sin tocar la vista).
     */
    @Override
    public void mGuardar() {
        // Read before a new id is assigned, so the creation counter counts only new orations.
        boolean bNueva = oContenido.getiId() == 0;
        oContenido.setsNombre(sNombre);
        oContenido.setsContenido(sTexto);
        oContenido.setoCategoria(oCategoria);
        oContenido.setiIdPro(PROPIETARIO_USUARIO);
        // Una oración nueva toma aquí el siguiente id de la secuencia de contenidos del usuario (el
        // que le daría DatContenido), para que el servicio web la guarde con el mismo id.
        if (bNueva) {
            oContenido.setiIdUsu(oUsuario.getiId());
            // The sequence is advanced first and then used. A sequence at 9 gives the new oration
            // id 10.
            oUsuario.setiSecContenido(oUsuario.getiSecContenido() + 1);
            oContenido.setiId(oUsuario.getiSecContenido());
        }
        // mGuardarContenido cifra el texto en el mismo objeto.
        if (ModContenido.getInstance().mGuardarContenido(oContenido) <= 0)
            throw new RuntimeException(oLenguaje.getsGuardarError());
        // La oración de la sesión vuelve a tener el texto legible.
        oContenido.setsContenido(sTexto);
        oContenido.setDesencriptado(true);
        // Para estadisticas.
        if (bNueva)
            oContador.setiCreaciones(oContador.getiCreaciones() + 1);
        // Reloads the session's orations so Detalle and the lists show the change.
        ModContenido.getInstance().mConsultarContenidos("");
        oSesion.setbActualizar(true);
    }

    /**
     * Después de guardar (HiloGuardar) se cierra la pantalla.
     */
    @Override
    public void mAjustes() {
        // Only HiloGuardar calls this, after a successful save. A failed save leaves the screen
        // open.
        finish();
    }

    /**
     * Borra la oración; se llama desde HiloEliminar, que luego cierra la activity.
     */
    @Override
    public void mEliminar() {
        if (ModContenido.getInstance().mEliminarContenido(oContenido.getiId(), oContenido.getiIdPro()) <= 0)
            throw new RuntimeException(oLenguaje.getsError());
        ModContenido.getInstance().mConsultarContenidos("");
        oSesion.setbActualizar(true);
    }

    /**
     * Respuesta del diálogo de borrar.
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        if (fragment instanceof FDConfirmar) {
            new HiloEliminar().execute();
        }
    }

    /**
     * La oración elegida en FDAbrirOracion pasa a ser la que se edita.
     *
     * @param dialog  Diálogo FDAbrirOracion
     * @param iIndice Posición elegida
     */
    @Override
    public void onDialogItemClick(DialogFragment dialog, int iIndice) {
        if (dialog instanceof FDAbrirOracion) {
            oContenido = ((FDAbrirOracion) dialog).getoObjeto(iIndice);
            // The chosen oration becomes the session's, so Detalle shows its own again only if it
            // restores it.
            oSesion.setoContenido(oContenido);
            mLlenarCampos();
            // Rebuilds the menu so delete matches the newly opened oration's owner and id.
            invalidateOptionsMenu();
        }
    }
}
