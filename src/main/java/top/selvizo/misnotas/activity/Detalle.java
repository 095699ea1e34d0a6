package top.selvizo.misnotas.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FContenido;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.modelo.hilo.HiloEliminar;
import top.selvizo.misnotas.modelo.hilo.HiloEnviaOpinion;
import top.selvizo.misnotas.modelo.hilo.HiloGuardarOracion;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjOpinion;

/**
 * Clase {@link Detalle} muestra la oración de la sesión (oSesion.getoContenido()) con FContenido y
 * permite compartirla, valorarla, descargarla, editarla o borrarla.
 */
public class Detalle extends App {
    private final static String TAG = "Detalle";
    //Opciones del menú
    private static final int ITM_COMPARTIR = 1;
    private static final int ITM_VALORAR = 2;
    private static final int ITM_DESCARGAR = 3;
    private static final int ITM_EDITAR = 4;
    private static final int ITM_BORRAR = 5;
    /**
     * Dueño de una oración propia del usuario (HItem.PROPIETARIO_USUARIO).
     */
    private static final int PROPIETARIO_USUARIO = 1;
    /**
     * Tipo de objeto de una opinión sobre una oración (Id_OTi).
     */
    private static final int OPINION_ORACION = 1;

    private ObjContenido oContenido;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle);
        mDatosIniciales();
        addComponentes();
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Toma la oración de la sesión, cuenta la vista y la marca como vista.
     */
    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        oContenido = oSesion.getoContenido();
        // FContenido muestra el texto tal cual, así que se descifra aquí si sigue cifrado.
        if (!oContenido.isDesencriptado()) {
            oContenido.setsContenido(nAplicacion.mDesencriptar(oContenido.getsContenido()));
            oContenido.setDesencriptado(true);
        }
        // Para estadisticas.
        oContador.setiVistos(oContador.getiVistos() + 1);
        // Counted on every onCreate of this screen. Type 2 is checked against the views counter.
        mValidarLogro(2, oContador.getiVistos());
        // La primera vez que se ve, la opinión queda marcada como vista.
        ObjOpinion oOpinion = oContenido.getoOpinion();
        // Only the first view sends anything. The id, user and object type are filled in because a
        // fresh opinion may lack them.
        if (oOpinion.getiVisto() == 0) {
            oOpinion.setiId(oContenido.getiId());
            oOpinion.setiIdUsu(oUsuario.getiId());
            oOpinion.setiIdOTi(OPINION_ORACION);
            oOpinion.setiVisto(1);
            new HiloEnviaOpinion(oOpinion).execute();
        }
    }

    /**
     * Quien agrega los componentes visuales: el título y el fragmento con la oración.
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        getSupportActionBar().setTitle(oContenido.getsNombre());
        // replace, not add, so the container never holds more than one FContenido.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flDetalle, new FContenido())
                .commit();
    }

    /**
     * De vuelta de EdicionContenido la oración pudo cambiar: se muestra otra vez.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (oSesion.isbActualizar()) {
            // Puts this screen's oration back in the session, since the editor may have switched
            // to another one. FContenido then reads this one.
            oSesion.setoContenido(oContenido);
            getSupportActionBar().setTitle(oContenido.getsNombre());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flDetalle, new FContenido())
                    .commit();
        }
    }

    /**
     * Menú: descargar solo si la oración aún no está guardada; editar y borrar solo las propias.
     *
     * @param menu Instancia de Obejto Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, ITM_COMPARTIR, 1, oLenguaje.getsCompartir());
        menu.add(Menu.NONE, ITM_VALORAR, 2, oLenguaje.getsValorar());
        // Download is offered only while the opinion is not marked downloaded and the owner id is
        // 0.
        if (oContenido.getoOpinion().getiDescargado() == 0 && oContenido.getiIdPro() == 0)
            menu.add(Menu.NONE, ITM_DESCARGAR, 3, oLenguaje.getsDescargar());
        if (oContenido.getiIdPro() == PROPIETARIO_USUARIO) {
            menu.add(Menu.NONE, ITM_EDITAR, 4, oLenguaje.getsOracion());
            menu.add(Menu.NONE, ITM_BORRAR, 5, oLenguaje.getsBorrar());
        }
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
            case ITM_COMPARTIR:
                new FDCompartir().show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                return true;
            case ITM_VALORAR:
                FDOpinion dOpinion = new FDOpinion();
                dOpinion.setoObjeto(oContenido.getoOpinion());
                dOpinion.show(getSupportFragmentManager(), oLenguaje.getsValorar());
                return true;
            case ITM_DESCARGAR:
                new HiloGuardarOracion(oContenido) {
                    @Override
                    protected void onPostExecute(Object hId) {
                        super.onPostExecute(hId);
                        // Ya descargada, la opción de descargar desaparece del menú.
                        invalidateOptionsMenu();
                    }
                }.execute();
                return true;
            case ITM_EDITAR:
                // The editor takes the oration from the session, which still holds this one.
                nAplicacion.mIrActivity(EdicionContenido.class);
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
     * Respuesta de los diálogos de valorar y de borrar.
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        if (fragment instanceof FDOpinion) {
            // The opinion returned by mEnviarOpinion replaces the old one, so a second rating
            // starts from these marks.
            oContenido.setoOpinion(mEnviarOpinion((FDOpinion) fragment, oContenido.getiId(), OPINION_ORACION, oContenido.getoOpinion()));
        } else if (fragment instanceof FDConfirmar) {
            new HiloEliminar().execute();
        }
    }

    /**
     * Borra la oración; se llama desde HiloEliminar, que luego cierra la activity.
     */
    @Override
    public void mEliminar() {
        // Zero or fewer rows counts as failure. The exception is left to the thread that called
        // this method.
        if (ModContenido.getInstance().mEliminarContenido(oContenido.getiId(), oContenido.getiIdPro()) <= 0)
            throw new RuntimeException(oLenguaje.getsError());
        // Reloads the session's orations so the other screens no longer show the deleted one.
        ModContenido.getInstance().mConsultarContenidos("");
        oSesion.setbActualizar(true);
    }
}
