package top.selvizo.misnotas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FAyuda;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.misnotas.activity.fragmento.lista.FLAppAplicacion;
import top.selvizo.misnotas.activity.fragmento.lista.FLAppJuegos;
import top.selvizo.misnotas.activity.fragmento.lista.FLAppLibro;
import top.selvizo.misnotas.activity.fragmento.lista.FLCategoria;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.activity.fragmento.lista.FLLista;
import top.selvizo.misnotas.activity.fragmento.lista.FLLogro;
import top.selvizo.misnotas.activity.fragmento.lista.FLNovedad;
import top.selvizo.misnotas.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.misnotas.activity.fragmento.lista.FLPerfilLimite;
import top.selvizo.misnotas.activity.fragmento.lista.FLPostal;
import top.selvizo.misnotas.modelo.ModAplicacion;
import top.selvizo.misnotas.modelo.ModCategoria;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.ModLogro;
import top.selvizo.misnotas.modelo.ModNovedad;
import top.selvizo.misnotas.modelo.ModPostal;
import top.selvizo.misnotas.modelo.hilo.HiloActualizar;
import top.selvizo.misnotas.modelo.hilo.HiloBuscar;
import top.selvizo.misnotas.modelo.hilo.HiloSincroniza;

/**
 * Clase {@link Main}: pantalla de inicio con las pestañas de notas, categorías, listas, postales,
 * logros, perfil, novedades y aplicaciones; su menú lleva a las demás acciones.
 */
public class Main extends App {
    /**
     * A new label in mEtiquetasMenu shifts every id after it, so these constants have to change
     * with it.
     */
    private final static String TAG = "Main";
    //Opciones del menú; el id es la posición en mEtiquetasMenu() + 1
    private static final int ITM_BUSCAR = 1;
    private static final int ITM_FILTRO = 2;
    private static final int ITM_LETRA = 3;
    private static final int ITM_AYUDA = 4;
    private static final int ITM_TIENDA = 5;
    private static final int ITM_SINCRONIZAR = 6;
    private static final int ITM_COMPARTIR = 7;
    private static final int ITM_VALORAR = 8;
    private static final int ITM_EMAIL = 9;
    private static final int ITM_AUTOR = 10;
    private static final int ITM_LOG = 11;
    //Filtros de R.array.filtros que corresponden a las casillas de FDBuscar; 0 muestra todo
    private static final int FILTRO_TODOS = 0;
    private static final int FILTRO_AUDIO = 9;
    private static final int FILTRO_EXCLUIDOS = 10;
    //Fragmentos
    private FLContenido flContenido;
    private FLCategoria flCategoria;
    private FLLista flLista;
    private FLPostal flPostal;
    private FLLogro flLogro;
    private FLPerfilContador flPerfilContador;
    private FLPerfilLimite flPerfilLimite;
    private FLNovedad flNovedad;
    private FLAppAplicacion flAppAplicacion;
    private FLAppJuegos flAppJuegos;
    private FLAppLibro flAppLibro;
    //Dialogos
    private FDBuscar dBuscar;
    private FDFiltro dFiltro;
    private FDAjustes dAjustes;
    /**
     * Texto de la última búsqueda; vacío muestra todo.
     */
    private String sBuscar = "";
    /**
     * Verdadero cuando mBuscar ya dejó en la sesión las notas y listas encontradas (con las del
     * servicio web), para que mAjustes no las vuelva a leer de la base de datos.
     */
    private boolean bBuscado = false;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     * @category Accion_grafica
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        mDatosIniciales();
        addComponentes();

        // A recreated activity (e.g. after a rotation) is not a new session.
        if (savedInstanceState == null) {
            // The session count, and logro 1 checked against it, rises only on a fresh start, not
            // when the activity is recreated.
            oContador.setiSesion(oContador.getiSesion() + 1);
            mValidarLogro(1, oContador.getiSesion());
            // Registro del usuario, respaldo y sincronización diaria; al terminar llama a mAjustes.
            // HiloActualizar lee la marca de internet de la última llamada al servicio web; se pone
            // al día antes, o tras un día sin red no habría respaldo ni sincronización.
            oSesion.getoConfiguracion().setiInternet(nAplicacion.isOnline() ? 0 : 1);
            new HiloActualizar(pbProgreso, lblMensaje).execute();
        }
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Método encargados de cargar los datos iniciales.
     */
    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        // The fragments must exist before mAjustes, which calls mActualizar on each; their views
        // are not made yet, so those calls do nothing.
        flContenido = new FLContenido();
        flCategoria = new FLCategoria();
        flLista = new FLLista();
        flPostal = new FLPostal();
        flLogro = new FLLogro();
        flPerfilContador = new FLPerfilContador();
        flPerfilLimite = new FLPerfilLimite();
        flNovedad = new FLNovedad();
        flAppAplicacion = new FLAppAplicacion();
        flAppJuegos = new FLAppJuegos();
        flAppLibro = new FLAppLibro();
        // The session lists must be filled before the fragments build their adapters.
        mAjustes();
    }

    /**
     * Quien agrega los componentes visuales y sus eventos
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Tabs appear in the order they are added here; the ViewPager keeps them by position.
        adapter.addFragment(flContenido, oLenguaje.getsOracion());
        adapter.addFragment(flCategoria, oLenguaje.getsCategoria());
        adapter.addFragment(flLista, oLenguaje.getsListas());
        adapter.addFragment(flPostal, oLenguaje.getsPostales());
        adapter.addFragment(flLogro, oLenguaje.getsLogros());
        adapter.addFragment(flPerfilContador, oLenguaje.getsPerfil());
        adapter.addFragment(flPerfilLimite, oLenguaje.getsLimites());
        adapter.addFragment(flNovedad, oLenguaje.getsNovedades());
        adapter.addFragment(flAppAplicacion, oLenguaje.getsAplicaciones());
        adapter.addFragment(flAppJuegos, oLenguaje.getsJuegos());
        adapter.addFragment(flAppLibro, oLenguaje.getsLibro());

        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen (e.g. a purchase in Tienda) changed the data.
        if (oSesion.isbActualizar()) {
            // The flag is cleared first, so one change leads to one reload.
            oSesion.setbActualizar(false);
            mAjustes();
            // EdicionContenido se cierra al guardar: el logro de una oración nueva se muestra aquí.
            mValidarLogro(7, oContador.getiCreaciones());
        }
    }

    /**
     * Carga de la base de datos las listas de la sesión y actualiza cada pestaña.
     */
    @Override
    public void mAjustes() {
        // The flag is cleared on use. Only the first mAjustes after a search keeps the web
        // results; any later call reads the database again with the same sBuscar.
        if (bBuscado) {
            bBuscado = false;
        } else {
            ModContenido.getInstance().mConsultarContenidos(sBuscar);
            ModLista.getInstance().mConsultarListas(sBuscar);
        }
        oSesion.setLstCategoria(ModCategoria.getInstance().mConsultarCategorias());
        ModLogro.getInstance().mConsultarLogros();
        // Postals are always read unfiltered; the search text does not apply to them.
        ModPostal.getInstance().mConsultarPostales("");
        oSesion.setLstNovedades(ModNovedad.getInstance().mConsultarNovedades());
        oSesion.setLstAplicaciones(ModAplicacion.getInstance().mConsultarAplicaciones());

        // Every session list above is set before any tab is refreshed, because the tabs read them.
        flContenido.mActualizar();
        flCategoria.mActualizar();
        flLista.mActualizar();
        flPostal.mActualizar();
        flLogro.mActualizar();
        flPerfilContador.mActualizar();
        flPerfilLimite.mActualizar();
        flNovedad.mActualizar();
        flAppAplicacion.mActualizar();
        flAppJuegos.mActualizar();
        flAppLibro.mActualizar();

        // The first call comes from mDatosIniciales, before the views are found.
        if (lblPiePagina != null)
            lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
    }

    /**
     * Busca las notas y listas con el texto de sBuscar, en la base de datos y, con internet, en el
     * servicio web. Se llama desde HiloBuscar y HiloSincroniza (hilo de fondo).
     */
    @Override
    public void mBuscar() {
        // This runs on a background thread, so it only fills session data and touches no view.
        ModContenido.getInstance().mConsultarContenidosWS(sBuscar);
        ModLista.getInstance().mConsultarListasWS(sBuscar);
        // Set last, so the flag is only raised after both searches return without throwing.
        bBuscado = true;
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Etiquetas del menú, en el orden de los ITM_*; también son las opciones de la ayuda.
     */
    private String[] mEtiquetasMenu() {
        // The order must match ITM_BUSCAR to ITM_LOG; FAyuda shows this same array, so its options
        // follow the menu.
        return new String[]{
                oLenguaje.getsBuscar(),
                oLenguaje.getsFiltro(),
                oLenguaje.getsLetra(),
                oLenguaje.getsAyuda(),
                oLenguaje.getsTienda(),
                oLenguaje.getsSincronizando(),
                oLenguaje.getsCompartir(),
                oLenguaje.getsValorar(),
                oLenguaje.getsOpinion(),
                oLenguaje.getsMas(),
                top.selvizo.misnotas.libreria.log.ObjConfiguracion.getInstance(this).getsResLog()
        };
    }

    /**
     * Método donde carga el menú
     *
     * @param menu Instancia de Obejto Menu
     * @category Accion_grafica
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] sEtiquetas = mEtiquetasMenu();
        for (int i = 0; i < sEtiquetas.length; i++) {
            // The id and the order are index + 1, so the first label gets id 1, which is
            // ITM_BUSCAR.
            menu.add(Menu.NONE, i + 1, i + 1, sEtiquetas[i]);
        }
        return true;
    }

    /**
     * Este evento se dispara cuando el usuario selecciona una opción del menú
     *
     * @param item Instancia de Obejto Item
     * @category Accion_grafica
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed here, such as the bar's home arrow, go to App.
        switch (item.getItemId()) {
            case ITM_BUSCAR:
                dBuscar = new FDBuscar();
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
                return true;
            case ITM_FILTRO:
                dFiltro = new FDFiltro();
                dFiltro.show(getSupportFragmentManager(), oLenguaje.getsFiltro());
                return true;
            case ITM_LETRA:
                dAjustes = new FDAjustes();
                dAjustes.show(getSupportFragmentManager(), oLenguaje.getsLetra());
                return true;
            case ITM_AYUDA:
                FAyuda fAyuda = new FAyuda();
                fAyuda.setOpciones(mEtiquetasMenu());
                fAyuda.show(getSupportFragmentManager(), oLenguaje.getsAyuda());
                return true;
            case ITM_TIENDA:
                nAplicacion.mIrActivity(Tienda.class);
                return true;
            case ITM_SINCRONIZAR:
                // HiloSincroniza también lee la marca de internet.
                oSesion.getoConfiguracion().setiInternet(nAplicacion.isOnline() ? 0 : 1);
                new HiloSincroniza().execute();
                return true;
            case ITM_COMPARTIR:
                nAplicacion.mCompartir();
                return true;
            case ITM_VALORAR:
                nAplicacion.mValorarAplicacion();
                return true;
            case ITM_EMAIL:
                nAplicacion.mEnviarEmail();
                return true;
            case ITM_AUTOR:
                nAplicacion.mPerfilGooglePlay();
                return true;
            case ITM_LOG:
                startActivity(new Intent(this, top.selvizo.misnotas.libreria.log.Bitacora.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Metodo en donde se ejecutan los métodos que siempre reciben eventos en los diálogos
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // Each dialog is recognised by identity with the instance last shown from the menu.
        if (fragment == dBuscar) {
            // Blank or space-only text becomes empty, which shows everything.
            sBuscar = dBuscar.getBuscar().trim();
            // The check boxes choose the matching list filter (with audio, excluded); with both
            // unticked, the filter that a box set is undone.
            int iFiltro = oSesion.getoConfiguracion().getiFiltro();
            // When both boxes are ticked, audio wins.
            if (dBuscar.isAudio())
                oSesion.getoConfiguracion().setiFiltro(FILTRO_AUDIO);
            else if (dBuscar.isExcluidos())
                oSesion.getoConfiguracion().setiFiltro(FILTRO_EXCLUIDOS);
            else if (iFiltro == FILTRO_AUDIO || iFiltro == FILTRO_EXCLUIDOS)
                oSesion.getoConfiguracion().setiFiltro(FILTRO_TODOS);
            // An empty search is not stored in the history.
            if (sBuscar.length() > 0)
                nAplicacion.mAgregarHistorico(sBuscar);
            // Every accepted search counts toward logro 3, even an empty one.
            oContador.setiBuscados(oContador.getiBuscados() + 1);
            mValidarLogro(3, oContador.getiBuscados());
            new HiloBuscar().execute();
        } else if (fragment == dFiltro) {
            // The chosen position becomes the filter; mAjustes rereads the lists with it.
            oSesion.getoConfiguracion().setiFiltro(dFiltro.getPosicion());
            mAjustes();
        } else if (fragment == dAjustes) {
            oSesion.getoConfiguracion().setiLetraD(dAjustes.getiLetra());
            // The rows read the text sizes when they are made, so the pages are made again.
            int iPagina = vpPagina.getCurrentItem();
            vpPagina.setAdapter(adapter);
            vpPagina.setCurrentItem(iPagina);
        }
    }
}
