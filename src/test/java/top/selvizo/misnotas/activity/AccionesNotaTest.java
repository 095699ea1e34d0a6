/*
 * Runs the note actions reachable from Detalle through Robolectric and checks their effects on
 * started intents, session singletons, counters and stored rows. Most tests open Main, tap a note
 * row to reach Detalle, then drive one of its menu dialogs. Menu options are passed as plain ints,
 * so these constants must match the item ids the screens assign. When a test changes stored data,
 * it brings Main back with pause().resume() and applies a filter, so the rows are reread from the
 * database rather than from session state. The download test first plants a note on the local
 * server started by PruebaBase, through its HTTP endpoint.
 */
package top.selvizo.misnotas.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDRecompensa;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.modelo.dato.DatOpinion;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lo que se hace con una nota desde Detalle: compartirla como texto o como imagen, valorarla y
 * descargarla del servicio web.
 */
public class AccionesNotaTest extends PruebaPantalla {
    //Opciones del menú de Detalle y de Main
    private static final int COMPARTIR = 1, VALORAR = 2, DESCARGAR = 3;
    /**
     * BUSCAR and FILTRO are Main's menu options, so they reuse the values 1 and 2 that Detalle's
     * options also use.
     */
    private static final int BUSCAR = 1, FILTRO = 2;
    //Filtros de R.array.filtros
    private static final int CON_ESTRELLAS = 4, DESCARGADOS = 8;
    /** Nota que solo tiene el servidor (id fijo: guardarla otra vez la reemplaza). */
    private static final int ID_SERVIDOR = 55001;

    /** Las filas que muestra la pestaña de notas de Main. */
    private RecyclerView mNotas() {
        // Page 0 of Main's pager is the notes tab. Its filtered results put the single matching
        // note at row 1, so an item count of 2 means one note plus the leading row.
        return mLista(cMain.get(), 0, FLContenido.class);
    }

    /** Abre Main y toca la fila iFila de sus notas. */
    private Detalle mDetalle(int iFila) {
        mMain();
        mFila(mNotas(), iFila).performClick();
        // mAbrir is given Main because the row click starts Detalle from Main, not from a Detalle.
        return mAbrir(cMain.get(), Detalle.class);
    }

    private static void mCompartir(Detalle detalle, int iFila) {
        // Each share dialog row (R.id.trTexto or R.id.trImagen) is found by view id inside the
        // dialog. mEsperar then runs whatever the click posted to the main thread.
        mDialogo(detalle, COMPARTIR, FDCompartir.class).getDialog().findViewById(iFila).performClick();
        mEsperar();
    }

    @Test
    public void mCompartirComoTexto() {
        // Row 1 is the first real note, which the next assertion identifies by its title.
        Detalle detalle = mDetalle(1);
        assertEquals("Idea para el jardín", detalle.getSupportActionBar().getTitle());
        mCompartir(detalle, R.id.trTexto);
        Intent selector = shadowOf(detalle).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // The shared text is checked only at its end: newline, title, newline, content. Whatever
        // the app puts before the title is not compared.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\nIdea para el jardín\nPlantar tomates y albahaca junto a la ventana."));
        // Se cuenta y alcanza el logro "Compartir" (tipo 6, objetivo 1, 50 puntos).
        assertEquals(1, ObjSesion.getInstance().getoContador().getiCompartidos());
        FDRecompensa dRecompensa = mFragmento(detalle, FDRecompensa.class);
        // lblNumero on the reward dialog shows the points won, here the 50 of that achievement.
        assertEquals("50", ((TextView) dRecompensa.getDialog().findViewById(R.id.lblNumero)).getText().toString());
    }

    @Test
    public void mCompartirComoImagen() {
        Detalle detalle = mDetalle(1);
        mCompartir(detalle, R.id.trImagen);
        // Sharing as an image opens Postal with the note, instead of a chooser. So Detalle starts
        // no other activity, and the share counter stays at 0 at this point.
        Postal postal = mAbrir(detalle, Postal.class);
        assertEquals("Idea para el jardín", ObjSesion.getInstance().getoPostal().getoOracion().getsNombre());
        assertEquals("Gris", ObjSesion.getInstance().getoPostal().getsColor());
        assertEquals("Ideas", ObjSesion.getInstance().getoPostal().getsFondo());
        assertNull(shadowOf(detalle).getNextStartedActivity());
        assertEquals(0, postal.oContador.getiCompartidos());
    }

    @Test
    public void mValorar() {
        Detalle detalle = mDetalle(1);
        FDOpinion dOpinion = mDialogo(detalle, VALORAR, FDOpinion.class);
        ((CheckBox) dOpinion.getDialog().findViewById(R.id.chkMeGusta)).setChecked(true);
        ((RatingBar) dOpinion.getDialog().findViewById(R.id.barEstrella)).setProgress(4);
        ((TextView) dOpinion.getDialog().findViewById(R.id.txtComentarios)).setText("Muy buena");
        mBoton(dOpinion, AlertDialog.BUTTON_POSITIVE);
        // Sending the opinion dialog counts exactly one opinion.
        assertEquals(1, detalle.oContador.getiOpinados());
        // Guardada para esta nota y este usuario, con la marca de vista que ya tenía.
        ObjOpinion oGuardada = null;
        // The loop keeps the match for note 106 with iIdOTi 1. If none is found, oGuardada stays
        // null and the next assertion fails with a NullPointerException.
        for (ObjOpinion o : new DatOpinion().mConsultarOpiniones(detalle.oUsuario.getiId()))
            if (o.getiId() == 106 && o.getiIdOTi() == 1) oGuardada = o;
        assertEquals(4, oGuardada.getiEstrellas());
        assertEquals(1, oGuardada.getiMeGusta());
        assertEquals(1, oGuardada.getiVisto());
        assertEquals("Muy buena", oGuardada.getsComentarios());

        // En Main, el filtro "con estrellas" (relee la base de datos) deja solo esta nota.
        detalle.finish();
        // pause().resume() makes Main run its resume path again before the filter dialog is
        // opened.
        cMain.pause().resume();
        FDFiltro dFiltro = mDialogo(cMain.get(), FILTRO, FDFiltro.class);
        ((Spinner) dFiltro.getDialog().findViewById(R.id.cbxFiltro)).setSelection(CON_ESTRELLAS);
        mBoton(dFiltro, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, mNotas().getAdapter().getItemCount());
        View vFila = mFila(mNotas(), 1);
        assertEquals("Idea para el jardín", mTexto(vFila, R.id.lblNombre));
        assertEquals("4", mTexto(vFila, R.id.lblEstrellas));
        assertEquals("1", mTexto(vFila, R.id.lblMegusta));
    }

    @Test
    public void mDescargarNotaDelServidor() throws Exception {
        mMain();
        // El servidor tiene una nota que la base de datos no; se busca y se abre.
        String sCifrado = ObjSesion.getInstance().getModelo().mEncriptar("Texto que solo tiene el servidor.");
        // Opening and closing the stream is enough to send the GET request; the response is
        // discarded. Name and content go through mBase64.
        new URL("http://127.0.0.1:" + PUERTO + "/php/notas/ws_oracion_guardar.php?&Id=" + ID_SERVIDOR
                + "&IdUsu=0&IdPro=0&IdCat=3&Nombre=" + mBase64("Nota para descargar")
                + "&Contenido=" + mBase64(sCifrado)).openStream().close();
        FDBuscar dBuscar = mDialogo(cMain.get(), BUSCAR, FDBuscar.class);
        ((TextView) dBuscar.getDialog().findViewById(R.id.txtBuscar)).setText("para descargar");
        mBoton(dBuscar, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, mNotas().getAdapter().getItemCount());
        mFila(mNotas(), 1).performClick();
        Detalle detalle = mAbrir(cMain.get(), Detalle.class);
        // A note that exists only on the server offers the download option. After the download the
        // option is gone, and the session content holds the decrypted text.
        assertNotNull(detalle.tbHerramientas.getMenu().findItem(DESCARGAR));

        detalle.onOptionsItemSelected(detalle.tbHerramientas.getMenu().findItem(DESCARGAR));
        mEsperar();
        assertNull(detalle.tbHerramientas.getMenu().findItem(DESCARGAR));
        assertEquals("Texto que solo tiene el servidor.", ObjSesion.getInstance().getoContenido().getsContenido());

        // Guardada y marcada como descargada: el filtro "descargados" la lee de la base de datos.
        detalle.finish();
        cMain.pause().resume();
        FDFiltro dFiltro = mDialogo(cMain.get(), FILTRO, FDFiltro.class);
        ((Spinner) dFiltro.getDialog().findViewById(R.id.cbxFiltro)).setSelection(DESCARGADOS);
        mBoton(dFiltro, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, mNotas().getAdapter().getItemCount());
        View vFila = mFila(mNotas(), 1);
        assertEquals("Nota para descargar", mTexto(vFila, R.id.lblNombre));
        assertEquals("Texto que solo tiene el servidor.", mTexto(vFila, R.id.lblDescripcion));
    }

    private static String mBase64(String s) throws Exception {
        // The UTF-8 bytes are Base64-encoded and then URL-encoded, because Base64 output can
        // contain '+', '/' and '=', which would otherwise change meaning in a query string.
        return URLEncoder.encode(Base64.getEncoder().encodeToString(s.getBytes("UTF-8")), "UTF-8");
    }
}
