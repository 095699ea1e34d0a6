package top.selvizo.misnotas.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDRecompensa;
import top.selvizo.misnotas.activity.interfaz.IDialogListener;
import top.selvizo.misnotas.activity.interfaz.IDialogListenerLista;
import top.selvizo.misnotas.modelo.ModLogro;
import top.selvizo.misnotas.modelo.Modelo;
import top.selvizo.misnotas.modelo.hilo.HiloEnviaOpinion;
import top.selvizo.misnotas.objeto.ObjContador;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjLogro;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.ObjUsuario;

/**
 * Clase padre de todas las activity: registra la activity en la sesión, busca las vistas comunes
 * y recibe los eventos de los dialogos y de los hilos.
 * <p>
 * Cada hija hace en onCreate: super.onCreate, setContentView, mDatosIniciales y addComponentes.
 */
public class App extends AppCompatActivity implements IDialogListener, IDialogListenerLista {
    private static final String TAG = "App";
    /**
     * Puntos de cada nivel, igual que en ModPerfil: nivel = puntos / PUNTOS_NIVEL.
     */
    private static final int PUNTOS_NIVEL = 500;

    //Objetos
    protected ObjSesion oSesion;
    protected ObjLenguaje oLenguaje;
    protected ObjUsuario oUsuario;
    protected ObjContador oContador;
    protected Modelo nAplicacion;
    //Componentes
    protected AdaptadorPagina adapter;
    protected ViewPager vpPagina;
    protected TabLayout tlPestanas;
    protected TextView lblPiePagina;
    protected ProgressBar pbProgreso;
    protected TextView lblMensaje;
    protected Toolbar tbHerramientas;

    /**
     * Registra la activity en la sesión; la primera vez la sesión crea los objetos que necesitan
     * un contexto.
     *
     * @param savedInstanceState Objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oSesion = ObjSesion.getInstance();
        // Also set in onResume, so the session points to whichever activity is in front.
        oSesion.setoActivity(this);
    }

    /**
     * Método encargados de cargar los datos iniciales.
     */
    public void mDatosIniciales() {
        oLenguaje = oSesion.getoLenguaje();
        oUsuario = oSesion.getoUsuario();
        oContador = oSesion.getoContador();
        nAplicacion = oSesion.getModelo();
    }

    /**
     * Busca las vistas comunes del layout; las que el layout no tiene quedan en null.
     */
    public void addComponentes() {
        tbHerramientas = findViewById(R.id.tbHerramientas);
        // Layouts without a toolbar leave the action bar unset. Children that call
        // getSupportActionBar need a layout that has one.
        if (tbHerramientas != null) {
            setSupportActionBar(tbHerramientas);
            // Main lo quita; las demás activity regresan con la flecha.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        vpPagina = findViewById(R.id.vpPagina);
        tlPestanas = findViewById(R.id.tlPestanas);
        lblPiePagina = findViewById(R.id.lblPiePagina);
        pbProgreso = findViewById(R.id.pbProgreso);
        lblMensaje = findViewById(R.id.lblMensaje);
        // Always created, even for layouts without a pager. Children add their fragments before
        // giving it to vpPagina.
        adapter = new AdaptadorPagina(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // La activity del frente es la que usan los hilos, los adaptadores y Modelo.
        oSesion.setoActivity(this);
    }

    /**
     * La flecha de la barra cierra la activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Muestra un mensaje corto al usuario y lo guarda en la bitácora.
     *
     * @param sClase   - Clase que envia el mensaje
     * @param sMensaje - Mensaje
     */
    public void mMensaje(String sClase, String sMensaje) {
        Toast.makeText(this, sMensaje, Toast.LENGTH_SHORT).show();
        oSesion.getLibLog().mLog(sClase, sMensaje);
    }

    /**
     * Guarda un mensaje en la bitácora.
     *
     * @param sClase   - Clase que envia el mensaje
     * @param sMensaje - Mensaje
     */
    public void mLog(String sClase, String sMensaje) {
        oSesion.getLibLog().mLog(sClase, sMensaje);
    }

    /**
     * Si el valor alcanza el objetivo del logro pendiente del tipo, se guarda el logro, sus puntos
     * pasan al usuario y se muestra la recompensa.
     *
     * @param iTipo  - Tipo de logro (Id_LTi), p. ej. 4 compras, 6 compartidos
     * @param iValor - Valor actual del contador de ese tipo
     */
    public void mValidarLogro(int iTipo, int iValor) {
        try {
            // Los logros pendientes: el nivel más bajo no alcanzado de cada tipo.
            ModLogro.getInstance().mConsultarLogros();
            for (ObjLogro oLogro : oSesion.getLstLogros()) {
                if (oLogro.getiIdLTi() == iTipo && iValor >= oLogro.getiObjetivo()) {
                    // Points are added only when the save reports more than 0 rows. A failed save
                    // leaves the user unchanged.
                    if (ModLogro.getInstance().mGuardarUsuarioLogro(oLogro.getiId()) > 0) {
                        oUsuario.setiPuntos(oUsuario.getiPuntos() + oLogro.getiPuntos());
                        // Integer division: with 500 points per level, 1250 points gives level 2
                        // and 499 gives level 0.
                        oUsuario.setiNivel(oUsuario.getiPuntos() / PUNTOS_NIVEL);
                        // El siguiente nivel del tipo pasa a ser el pendiente; Main redibuja sus
                        // pestañas (logros, perfil) al volver.
                        ModLogro.getInstance().mConsultarLogros();
                        // Tells the screens underneath that their data changed and must be redrawn
                        // on return.
                        oSesion.setbActualizar(true);

                        FDRecompensa dRecompensa = new FDRecompensa();
                        dRecompensa.setsTitulo(oLenguaje.getsLogroAlcanzado() + " " + oLogro.getsNombre());
                        dRecompensa.setsMensaje(oLogro.getsDescripcion());
                        dRecompensa.setiNumero(oLogro.getiPuntos());
                        dRecompensa.show(getSupportFragmentManager(), oLenguaje.getsLogroAlcanzado());
                    }
                    // Stops at the first pending achievement of this type even if saving it
                    // failed, so one call grants at most one achievement.
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so the caller continues as if no achievement was
            // reached.
            mLog(TAG, e.getMessage());
        }
    }

    /**
     * Muestra u oculta la barra de progreso (y el mensaje de progreso si el layout lo tiene).
     *
     * @param bMostrar - Verdadero para mostrar
     */
    public void mMostrarBarraProgreso(boolean bMostrar) {
        if (pbProgreso != null) {
            // GONE rather than INVISIBLE, so the layout closes the space when hidden.
            pbProgreso.setVisibility(bMostrar ? View.VISIBLE : View.GONE);
        }
        if (lblMensaje != null) {
            lblMensaje.setVisibility(bMostrar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Barra de progreso para la sincronización.
     *
     * @param bMostrar       - Verdadero para mostrar
     * @param bIndeterminado - Verdadero cuando no se conoce el avance
     */
    public void mMostrarBarraSincronizando(boolean bMostrar, boolean bIndeterminado) {
        if (pbProgreso != null) {
            // Set before showing, so the bar never appears in the wrong mode.
            pbProgreso.setIndeterminate(bIndeterminado);
            pbProgreso.setVisibility(bMostrar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Guarda y envía la respuesta de FDOpinion para el objeto iId de tipo iIdOTi. FDOpinion crea
     * una opinión nueva con el usuario y lo que eligió; el resto se copia de la opinión anterior
     * para no perder sus marcas.
     *
     * @return la opinión nueva, que el objeto guarda
     */
    protected ObjOpinion mEnviarOpinion(FDOpinion dOpinion, int iId, int iIdOTi, ObjOpinion oAnterior) {
        ObjOpinion oOpinion = dOpinion.getoObjeto();
        oOpinion.setiId(iId);
        oOpinion.setiIdOTi(iIdOTi);
        // oAnterior must be the object's current opinion. Its seen, downloaded, favourite and
        // excluded marks carry over to the new one.
        oOpinion.setiVisto(oAnterior.getiVisto());
        oOpinion.setiDescargado(oAnterior.getiDescargado());
        oOpinion.setiFavorito(oAnterior.getiFavorito());
        oOpinion.setiExcluido(oAnterior.getiExcluido());
        // Sent in the background. The counter and the achievement check below run right away,
        // without waiting for the result.
        new HiloEnviaOpinion(oOpinion).execute();
        // Para estadisticas.
        oContador.setiOpinados(oContador.getiOpinados() + 1);
        // Type 5 is checked against the opinions-given counter.
        mValidarLogro(5, oContador.getiOpinados());
        return oOpinion;
    }

    //Eventos que sobreescriben las hijas (HiloActualizar, HiloBuscar, HiloGuardar, HiloEliminar...)
    //---------------------------------------------------------------------------------------------

    /**
     * Vuelve a cargar y dibujar los datos de la activity.
     */
    public void mAjustes() {
    }

    /**
     * Busqueda; se llama desde el hilo de fondo.
     */
    public void mBuscar() {
    }

    /**
     * Guardar; se llama desde el hilo de fondo.
     */
    public void mGuardar() {
    }

    /**
     * Eliminar; se llama desde el hilo de fondo.
     */
    public void mEliminar() {
    }

    /**
     * Redibuja las listas después de una edición.
     */
    public void mRefrescar() {
    }

    //Eventos de los dialogos
    //---------------------------------------------------------------------------------------------

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
    }

    /**
     * Empty defaults, so each child overrides only the dialog events it uses.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int iIndice) {
    }
}
