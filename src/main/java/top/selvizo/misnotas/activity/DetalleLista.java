package top.selvizo.misnotas.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAgregarContenido;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDGuardarLista;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenidoLista;
import top.selvizo.misnotas.activity.fragmento.lista.FLEdicion;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.hilo.HiloEliminar;
import top.selvizo.misnotas.modelo.hilo.HiloGuardar;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

/**
 * Clase {@link DetalleLista} muestra la lista de la sesión (oSesion.getoLista()) en dos pestañas:
 * sus oraciones (FLContenidoLista) y su edición (FLEdicion). Permite agregar oraciones, guardar,
 * abrir otra lista, borrarla y valorarla.
 */
public class DetalleLista extends App {
    private final static String TAG = "DetalleLista";
    //Opciones del menú
    private static final int ITM_AGREGAR = 1;
    private static final int ITM_GUARDAR = 2;
    private static final int ITM_ABRIR = 3;
    private static final int ITM_BORRAR = 4;
    private static final int ITM_VALORAR = 5;
    /**
     * Dueño de una lista propia del usuario (HItem.PROPIETARIO_USUARIO).
     */
    private static final int PROPIETARIO_USUARIO = 1;
    /**
     * Tipo de objeto de una opinión sobre una lista (Id_OTi).
     */
    private static final int OPINION_LISTA = 2;

    //Fragmentos
    private FLContenidoLista flContenidoLista;
    private FLEdicion flEdicion;

    private ObjLista oLista;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle_lista);
        mDatosIniciales();
        addComponentes();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        oLista = oSesion.getoLista();
    }

    /**
     * Quien agrega los componentes visuales: título, pestañas y pie con la descripción.
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        // Una lista nueva (fila CREAR de FLLista) aún no tiene nombre, como en onDialogNeutralClick.
        getSupportActionBar().setTitle(oLista.getsNombre().isEmpty() ? oLenguaje.getsCrearLista() : oLista.getsNombre());

        flContenidoLista = new FLContenidoLista();
        flEdicion = new FLEdicion();
        adapter.addFragment(flContenidoLista, oLenguaje.getsLista());
        adapter.addFragment(flEdicion, oLenguaje.getsAjustes());

        // Set only after both fragments are added, because the pager reads getCount when it gets
        // the adapter.
        vpPagina.setAdapter(adapter);
        // The tab titles come from AdaptadorPagina.getPageTitle, in the order the fragments were
        // added.
        tlPestanas.setupWithViewPager(vpPagina);
        lblPiePagina.setText(oLista.getsDescripcion());
    }

    /**
     * Redibuja las dos pestañas; HEdicion lo llama al mover o quitar una oración.
     */
    @Override
    public void mRefrescar() {
        flContenidoLista.mActualizar();
        flEdicion.mActualizar();
        lblPiePagina.setText(oLista.getsDescripcion());
    }

    /**
     * La lista elegida (o una nueva) pasa a ser la de la sesión y se redibuja la pantalla.
     */
    private void mCambiarLista(ObjLista oNueva) {
        oLista = oNueva;
        oSesion.setoLista(oLista);
        getSupportActionBar().setTitle(oLista.getsNombre());
        mRefrescar();
        invalidateOptionsMenu();
    }

    /**
     * Menú: borrar solo una lista propia ya guardada; valorar solo una lista guardada.
     *
     * @param menu Instancia de Obejto Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, ITM_AGREGAR, 1, oLenguaje.getsAgregar());
        menu.add(Menu.NONE, ITM_GUARDAR, 2, oLenguaje.getsGuardar());
        menu.add(Menu.NONE, ITM_ABRIR, 3, oLenguaje.getsAbrir());
        // Delete only for the user's own list that already has an id.
        if (oLista.getiIdPro() == PROPIETARIO_USUARIO && oLista.getiId() > 0)
            menu.add(Menu.NONE, ITM_BORRAR, 4, oLenguaje.getsBorrar());
        // Rating needs a saved list, since the opinion is stored under the list's id.
        if (oLista.getiId() > 0)
            menu.add(Menu.NONE, ITM_VALORAR, 5, oLenguaje.getsValorar());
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
            case ITM_AGREGAR:
                new FDAgregarContenido().show(getSupportFragmentManager(), oLenguaje.getsAgregar());
                return true;
            case ITM_GUARDAR:
                FDGuardarLista dGuardar = new FDGuardarLista();
                dGuardar.setNombre(oLista.getsNombre());
                dGuardar.setDescripcion(oLista.getsDescripcion());
                dGuardar.show(getSupportFragmentManager(), oLenguaje.getsGuardar());
                return true;
            case ITM_ABRIR:
                FDAbrirLista dAbrir = new FDAbrirLista();
                dAbrir.setbCrearNueva(true);
                dAbrir.show(getSupportFragmentManager(), oLenguaje.getsAbrir());
                return true;
            case ITM_BORRAR:
                FDConfirmar dBorrar = new FDConfirmar();
                dBorrar.setsTitulo(oLenguaje.getsBorrar());
                dBorrar.setsMensaje(oLenguaje.getsPreguntaBorrarLista());
                dBorrar.show(getSupportFragmentManager(), oLenguaje.getsBorrar());
                return true;
            case ITM_VALORAR:
                FDOpinion dOpinion = new FDOpinion();
                dOpinion.setoObjeto(oLista.getoOpinion());
                dOpinion.show(getSupportFragmentManager(), oLenguaje.getsValorar());
                return true;
        }
        // La flecha de la barra la atiende App.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Respuesta de los diálogos de agregar, guardar, borrar y valorar.
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        if (fragment instanceof FDAgregarContenido) {
            // Las oraciones marcadas se agregan al final, en el orden en que se marcaron.
            for (int iIndice : ((FDAgregarContenido) fragment).mIndices()) {
                // Indices are positions in the session's orations. An oration already in the list
                // is added again, not skipped.
                oLista.getLstContenidos().add(oSesion.getLstContenidos().get(iIndice));
            }
            // mRefrescar redraws both tabs and the footer from oLista.
            mRefrescar();
        } else if (fragment instanceof FDGuardarLista) {
            FDGuardarLista dGuardar = (FDGuardarLista) fragment;
            String sNombre = dGuardar.getNombre().trim();
            // A blank name aborts the save and leaves the list untouched.
            if (sNombre.isEmpty()) {
                mMensaje(TAG, oLenguaje.getsNombreNoValido());
                return;
            }
            // Una lista ajena (del servidor, de un grupo o de una categoría) se guarda como una
            // lista propia nueva, sin sobrescribir la original.
            if (oLista.getiIdPro() != PROPIETARIO_USUARIO)
                oLista.setiId(0);
            oLista.setsNombre(sNombre);
            oLista.setsDescripcion(dGuardar.getDescripcion());
            // From here on the list counts as the user's own, which enables delete once it has an
            // id.
            oLista.setiIdPro(PROPIETARIO_USUARIO);
            new HiloGuardar().execute();
        } else if (fragment instanceof FDConfirmar) {
            new HiloEliminar().execute();
        } else if (fragment instanceof FDOpinion) {
            oLista.setoOpinion(mEnviarOpinion((FDOpinion) fragment, oLista.getiId(), OPINION_LISTA, oLista.getoOpinion()));
        }
    }

    /**
     * FDAbrirLista: abre la lista elegida con sus oraciones.
     *
     * @param dialog  Diálogo FDAbrirLista
     * @param iIndice Posición elegida
     */
    @Override
    public void onDialogItemClick(DialogFragment dialog, int iIndice) {
        if (dialog instanceof FDAbrirLista) {
            ObjLista oElegida = ((FDAbrirLista) dialog).getoLista(iIndice);
            // Los ids se guardan como "3,7,12"; una lista sin ids queda vacía.
            oElegida.setLstContenidos(new ArrayList<>());
            if (oElegida.getsContenido().trim().length() > 0) {
                oElegida.setLstContenidos(ModLista.getInstance().mConsultarListasOraciones(oElegida.getsContenido()));
            }
            mCambiarLista(oElegida);
        }
    }

    /**
     * FDAbrirLista: botón para crear una lista nueva y vacía.
     *
     * @param dialog Diálogo FDAbrirLista
     */
    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        if (dialog instanceof FDAbrirLista) {
            // Id 0 marks the list as new: delete and rate stay hidden, and saving assigns an id.
            ObjLista oNueva = new ObjLista(0, "", "", ETipoObjeto.NORMAL);
            oNueva.setLstContenidos(new ArrayList<>());
            mCambiarLista(oNueva);
            // Must come after mCambiarLista, which sets the list's own name, empty for a new list,
            // as the title.
            getSupportActionBar().setTitle(oLenguaje.getsCrearLista());
        }
    }

    /**
     * Guarda la lista; se llama desde HiloGuardar (hilo de fondo, sin tocar la vista).
     * Lis_Contenido son los ids de sus oraciones en orden, separados por ",".
     */
    @Override
    public void mGuardar() {
        // Read before a new id is assigned below, so the creation counter knows whether this save
        // created the list.
        boolean bNueva = oLista.getiId() == 0;
        String sContenido = "";
        for (ObjContenido oContenido : oLista.getLstContenidos()) {
            // The ids are joined in list order: orations 3, 7 and 12 give "3,7,12", and an empty
            // list gives an empty string.
            sContenido += (sContenido.length() > 0) ? "," + oContenido.getiId() : "" + oContenido.getiId();
        }
        oLista.setsContenido(sContenido);
        // Una lista nueva toma aquí el siguiente id de la secuencia de listas del usuario (el que le
        // daría DatLista), para que el servicio web la guarde con el mismo id.
        if (bNueva) {
            oLista.setiIdUsu(oUsuario.getiId());
            // The sequence is advanced first and then used. A sequence at 4 gives the new list id
            // 5.
            oUsuario.setiSecLista(oUsuario.getiSecLista() + 1);
            oLista.setiId(oUsuario.getiSecLista());
        }
        // Zero or fewer rows counts as failure. The exception reaches HiloGuardar before the
        // counter or the reload below.
        if (ModLista.getInstance().mGuardarLista(oLista) <= 0)
            throw new RuntimeException(oLenguaje.getsGuardarError());
        // Para estadisticas.
        if (bNueva)
            oContador.setiCrearListas(oContador.getiCrearListas() + 1);
        // Reloads the session's lists so other screens show the saved version.
        ModLista.getInstance().mConsultarListas("");
        oSesion.setbActualizar(true);
    }

    /**
     * Después de guardar (HiloGuardar): avisa y muestra el nombre y la descripción nuevos.
     */
    @Override
    public void mAjustes() {
        mMensaje(TAG, oLenguaje.getsGuardarExito());
        getSupportActionBar().setTitle(oLista.getsNombre());
        lblPiePagina.setText(oLista.getsDescripcion());
        // Rebuilds the menu, since a saved list now has an id and may show delete and rate.
        invalidateOptionsMenu();
    }

    /**
     * Borra la lista; se llama desde HiloEliminar, que luego cierra la activity.
     */
    @Override
    public void mEliminar() {
        if (ModLista.getInstance().mEliminarLista(oLista.getiId(), oLista.getiIdPro()) <= 0)
            throw new RuntimeException(oLenguaje.getsError());
        ModLista.getInstance().mConsultarListas("");
        oSesion.setbActualizar(true);
    }
}
