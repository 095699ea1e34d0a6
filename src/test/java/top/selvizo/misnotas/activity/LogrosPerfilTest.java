package top.selvizo.misnotas.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.net.URL;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.configuracion.EConfiguracion;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDRecompensa;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.activity.fragmento.lista.FLLogro;
import top.selvizo.misnotas.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.misnotas.activity.fragmento.lista.FLPerfilLimite;
import top.selvizo.misnotas.modelo.ModLogro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Contadores, logros y las pestañas del perfil (contadores y límites) de Main.
 */
public class LogrosPerfilTest extends PruebaPantalla {
    /**
     * Tab positions in Main for the achievements list, the profile counters and the profile
     * limits, as passed to mLista.
     */
    private static final int LOGROS = 4, PERFIL = 5, LIMITES = 6;

    /** Las filas "nombre = valor" de una pestaña del perfil. */
    private String mFilas(int iPestana, Class<? extends androidx.fragment.app.Fragment> clase) {
        // Every row ends in "; ", so the assertions can match a run of whole rows with contains or
        // startsWith.
        RecyclerView rv = mLista(cMain.get(), iPestana, clase);
        String sFilas = "";
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            sFilas += mTexto(mFila(rv, i), R.id.lblNombre) + " = " + mTexto(mFila(rv, i), R.id.lblValor) + "; ";
        return sFilas;
    }

    @Test
    public void mContadoresSobrevivenAlReinicio() throws Exception {
        Main main = mMain();
        // Una nota vista y una búsqueda.
        mFila(mLista(cMain.get(), 0, FLContenido.class), 1).performClick();
        mAbrir(main, Detalle.class).finish();
        FDBuscar dBuscar = mDialogo(main, 1, FDBuscar.class);
        ((TextView) dBuscar.getDialog().findViewById(R.id.txtBuscar)).setText("jardín");
        mBoton(dBuscar, AlertDialog.BUTTON_POSITIVE);
        // The "vistos" counter lives in the preferences file named after app_name. Checking it
        // before the restart shows that what survives the restart was written to storage.
        assertEquals(1, main.getSharedPreferences(main.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt(EConfiguracion.vistos.name(), 0));

        // Se cierra la aplicación y se abre otra vez: segunda sesión, lo demás sigue contado.
        mReiniciarSesion();
        mMain();
        // contains is used because the level and coin rows come before "Sesiones", and those
        // values depend on the user.
        assertTrue(mFilas(PERFIL, FLPerfilContador.class).contains(
                "Sesiones = 2; Vistos = 1; Búsquedas = 1; Opiniones = 0; Creaciones = 0; Listas = 0; "));
        // Two sessions are still under the "Constancia" target of 3, so no reward is shown yet.
        assertNull(mRecompensa(cMain.get()));
        // La tercera sesión alcanza el logro "Constancia" (tipo 1, objetivo 3).
        mReiniciarSesion();
        assertEquals("¡Logro alcanzado! Constancia", mRecompensa(mMain()));
    }

    @Test
    public void mLogroAlAlcanzarElObjetivo() throws Exception {
        Main main = mMain();
        assertEquals("Compartir", mTexto(mFila(mLista(cMain.get(), LOGROS, FLLogro.class), 0), R.id.lblNombre));
        // Points are pinned at 460 so that the 50-point reward gives exactly 510, which is still
        // under the 1000 needed for level 2.
        main.oUsuario.setiPuntos(460);
        // Only the change in the count is asserted, so the achievements already in the seed data
        // do not matter.
        int iLogros = ModLogro.getInstance().mContarUsuarioLogro();
        // Bajo el objetivo (tipo 6 "Compartir", objetivo 1) no pasa nada.
        main.mValidarLogro(6, 0);
        mEsperar();
        assertNull(mFragmento(main, FDRecompensa.class));
        assertEquals(460, main.oUsuario.getiPuntos());
        assertEquals(iLogros, ModLogro.getInstance().mContarUsuarioLogro());

        // Alcanzado: se guarda (también en el servidor), suma sus 50 puntos y los muestra.
        main.mValidarLogro(6, 1);
        mEsperar();
        FDRecompensa dRecompensa = mFragmento(main, FDRecompensa.class);
        assertEquals("50", ((TextView) dRecompensa.getDialog().findViewById(R.id.lblNumero)).getText().toString());
        assertEquals(510, main.oUsuario.getiPuntos());
        assertEquals(iLogros + 1, ModLogro.getInstance().mContarUsuarioLogro());
        // The local test server lists what it received at /estado on PUERTO. The saved achievement
        // is sent with id 3.
        String sServidor = new String(new URL("http://127.0.0.1:" + PUERTO + "/estado").openStream().readAllBytes(), "UTF-8");
        assertTrue(sServidor.contains("{\"iIdUsu\": " + main.oUsuario.getiId() + ", \"iIdLog\": 3}"));
        // The dialog is closed so that the next null check is not satisfied by this one still
        // being open.
        dRecompensa.dismiss();

        // El siguiente nivel del tipo ("Altavoz", objetivo 5) pasa a pendiente; 4 no lo alcanza.
        main.mValidarLogro(6, 4);
        mEsperar();
        assertNull(mFragmento(main, FDRecompensa.class));
        assertEquals(510, main.oUsuario.getiPuntos());
        // Pausing and resuming makes Main reload the achievements list, which now shows the next
        // level of the type.
        cMain.pause().resume();
        View vLogro = mFila(mLista(cMain.get(), LOGROS, FLLogro.class), 0);
        assertEquals("Altavoz", mTexto(vLogro, R.id.lblNombre));
        assertEquals("Nivel 2: 5", mTexto(vLogro, R.id.lblObjetivo));
        // 500 puntos por nivel: 510 es el nivel 1, y el 2 empieza en 1000.
        assertTrue(mFilas(PERFIL, FLPerfilContador.class).startsWith("Nivel 1 = 510/1000; "));
    }

    @Test
    public void mPerfilMuestraMonedasYLimites() {
        Main main = mMain();
        assertTrue(mFilas(PERFIL, FLPerfilContador.class).contains(
                "Monedas = " + main.oUsuario.getiMonedas() + "; Sesiones = 1; "));
        // Exact match: the limit rows have a fixed order, and every row is listed.
        assertEquals("Búsquedas recientes = 3; Opiniones = 3; Listas = 3; Creaciones = 3; Búsquedas = 3; "
                + "Compartir = 3; Buscados = 10; ", mFilas(LIMITES, FLPerfilLimite.class));
    }
}
