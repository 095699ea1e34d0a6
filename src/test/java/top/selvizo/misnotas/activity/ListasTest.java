/*
 * Drives Main's category and list tabs and the DetalleLista screen through Robolectric, keeping
 * one Main controller plus the session and language singletons captured when Main is set up.
 * Options are found by their title text from ObjLenguaje. Their dialogs are found by a fragment
 * tag equal to that same title, so both lookups depend on those strings. Rows are reached by
 * laying out each RecyclerView tall enough that every view holder is bound. Lists a test saves
 * carry PREFIJO and are removed after each test. Changes made only to session objects, such as
 * moving a note to another category, are not saved, and the next test starts from cleared
 * singletons.
 */
package top.selvizo.misnotas.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.selvizo.misnotas.PruebaBase;
import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.lista.FLCategoria;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenidoLista;
import top.selvizo.misnotas.activity.fragmento.lista.FLEdicion;
import top.selvizo.misnotas.activity.fragmento.lista.FLLista;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.objeto.ObjCategoria;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Categorías y listas desde Main: abrir, editar, agregar, guardar, abrir otra, borrar y filtrar.
 * Las listas que guardan se llaman PREFIJO + algo y se borran al final (también del servidor).
 */
public class ListasTest extends PruebaBase {
    private static final String PREFIJO = "Prueba listas ";
    private static final int PESTANA_CATEGORIAS = 1, PESTANA_LISTAS = 2;
    /**
     * Set only by mMain; oSesion stays null in a test that never opened Main.
     */
    private ActivityController<Main> cMain;
    private ObjSesion oSesion;
    private ObjLenguaje oLenguaje;

    @After
    public void mLimpiar() {
        // Without an opened Main there is no session to read the user from, so cleanup is skipped.
        if (oSesion == null) return;
        // Only lists with iIdPro 1, the value a new list gets, whose name starts with PREFIJO and
        // whose owner is this user are deleted. Data the other tests rely on is left as it is.
        int iUsuario = ObjSesion.getInstance().getoUsuario().getiId();
        for (ObjLista o : ModLista.getInstance().mConsultarListasPorPropietario(1))
            if (o.getsNombre().startsWith(PREFIJO) && o.getiIdUsu() == iUsuario)
                ModLista.getInstance().mEliminarLista(o.getiId(), 1);
    }

    private Main mMain() {
        // setup() takes the activity through create, start and resume, and mEsperar runs the
        // startup work it posted. The singletons are read only after that, so they are already
        // filled.
        cMain = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        oSesion = ObjSesion.getInstance();
        oLenguaje = oSesion.getoLenguaje();
        return cMain.get();
    }

    /** Cierra la pantalla y Main vuelve al frente. */
    private void mVolver(App a) {
        a.finish();
        // Resuming Main again runs its resume code, which tests rely on to refresh the tabs after
        // a DetalleLista closes.
        cMain.pause().resume();
        mEsperar();
    }

    private RecyclerView mPestana(int iPestana) {
        cMain.get().vpPagina.setCurrentItem(iPestana);
        mEsperar();
        // For FLLista and FLCategoria the fragment's root view is the RecyclerView itself, hence
        // the cast.
        return (RecyclerView) (iPestana == PESTANA_LISTAS ? mFragmento(cMain.get(), FLLista.class)
                : mFragmento(cMain.get(), FLCategoria.class)).getView();
    }

    private static View mFila(RecyclerView rv, int i) {
        // The 30000 px height lets the RecyclerView bind a holder for every row.
        // findViewHolderForAdapterPosition returns null for rows not laid out, which would throw
        // on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lo que muestran las filas en la vista iId (nombre, número...). */
    private static List<String> mColumna(RecyclerView rv, int iId) {
        List<String> lst = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) lst.add(mTexto(mFila(rv, i), iId));
        return lst;
    }

    private static RecyclerView mVistaNotas(DetalleLista dl) {
        // FLContenidoLista's notes sit in the child view comLista, unlike FLEdicion, whose root
        // view is the RecyclerView.
        return mFragmento(dl, FLContenidoLista.class).getView().findViewById(R.id.comLista);
    }

    private static RecyclerView mVistaEdicion(DetalleLista dl) {
        return (RecyclerView) mFragmento(dl, FLEdicion.class).getView();
    }

    /** Toca la fila y abre la DetalleLista que la app pidió abrir. */
    private DetalleLista mTocar(View fila) {
        fila.performClick();
        // Under Robolectric the click only records the intent. DetalleLista is built from that
        // intent so it receives the same extras, and it is set up as its own activity.
        Intent it = shadowOf(cMain.get()).getNextStartedActivity();
        assertEquals(DetalleLista.class.getName(), it.getComponent().getClassName());
        DetalleLista dl = Robolectric.buildActivity(DetalleLista.class, it).setup().get();
        mEsperar();
        return dl;
    }

    private DetalleLista mAbrirLista(String sNombre) {
        RecyclerView rv = mPestana(PESTANA_LISTAS);
        // indexOf returns -1 when the name is not shown, and mFila then fails on a missing holder.
        return mTocar(mFila(rv, mColumna(rv, R.id.lblNombre).indexOf(sNombre)));
    }

    /** Elige la opción del menú de la pantalla por su título. */
    private static void mMenu(App a, String sTitulo) {
        // A fresh RoboMenu is filled by the screen's own onCreateOptionsMenu. The option is
        // matched on its title and dispatched directly; a missing title fails the test.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(sTitulo)) {
                a.onOptionsItemSelected(menu.getItem(i));
                mEsperar();
                return;
            }
        fail("El menú no tiene " + sTitulo);
    }

    private static AlertDialog mDialogo(App a, String sTag) {
        // The dialog fragment is looked up by tag, and the screens show each dialog under the
        // option's title. A null result or a non-AlertDialog dialog throws here.
        return (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(sTag)).getDialog();
    }

    private void mGuardar(DetalleLista dl, String sNombre) {
        mMenu(dl, oLenguaje.getsGuardar());
        AlertDialog d = mDialogo(dl, oLenguaje.getsGuardar());
        ((TextView) d.findViewById(R.id.txtGuardarNombre)).setText(sNombre);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
    }

    /** Agrega las notas de la sesión de esas posiciones, marcándolas en ese orden. */
    private void mAgregar(DetalleLista dl, int... iPosiciones) {
        mMenu(dl, oLenguaje.getsAgregar());
        AlertDialog d = mDialogo(dl, oLenguaje.getsAgregar());
        // Each item click toggles a check, so a position clicked twice ends unchecked. For
        // example, 3, 4, 1, 3 leaves 4 then 1.
        for (int i : iPosiciones) shadowOf(d.getListView()).performItemClick(i);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
    }

    /** Una lista nueva desde la fila "crear lista". */
    private DetalleLista mNueva() {
        // Row 0 of the lists tab is the "crear lista" row, as mListaAbreSusNotasYCrearAbreVacia
        // checks.
        return mTocar(mFila(mPestana(PESTANA_LISTAS), 0));
    }

    private List<String> mNombres(List<ObjContenido> lst) {
        List<String> lstNombres = new ArrayList<>();
        for (ObjContenido o : lst) lstNombres.add(o.getsNombre());
        return lstNombres;
    }

    private ObjLista mPropia(String sNombre) {
        // Returns the first list of owner type 1 with that exact name, or null, which mBorrarLista
        // relies on.
        for (ObjLista o : ModLista.getInstance().mConsultarListasPorPropietario(1))
            if (o.getsNombre().equals(sNombre)) return o;
        return null;
    }

    private void mEditar(DetalleLista dl, int iFila, int iVista) {
        // In the edit list, a tap on lblNumero marks a row, and a tap on another row's number
        // moves the marked row there. imaEliminar removes the row. Example: [A,B,C], tap 0 then 2,
        // gives [B,C,A].
        mFila(mVistaEdicion(dl), iFila).findViewById(iVista).performClick();
        mEsperar();
    }

    @Test
    public void mCategoriaAbreSusNotasYGuardadaLasLee() {
        mMain();
        RecyclerView rv = mPestana(PESTANA_CATEGORIAS);
        assertEquals(oSesion.getLstCategoria().size(), rv.getAdapter().getItemCount());
        // The row index is used directly on getLstCategoria, which works because the category tab
        // has no leading row: its item count equals the list size.
        int i = mColumna(rv, R.id.lblNombre).indexOf("Recetas");
        ObjCategoria oRecetas = oSesion.getLstCategoria().get(i);
        ImageView ima = mFila(rv, i).findViewById(R.id.imaObjeto);
        assertEquals(oRecetas.getIdResImagen(), shadowOf(ima.getDrawable()).getCreatedFromResId());
        assertNotNull(ima.getBackground());
        // Dos notas en la categoría: la de recetas y la idea, pasada a recetas en la sesión.
        ObjContenido oTortilla = oSesion.getoOracion(104), oIdea = oSesion.getoOracion(106);
        // The category changes only in the session object, and the opened list then shows 106
        // before 104.
        oIdea.setoCategoria(oTortilla.getoCategoria());
        DetalleLista dl = mTocar(mFila(rv, i));
        assertEquals("Recetas", dl.getSupportActionBar().getTitle().toString());
        List<String> lstEsperadas = Arrays.asList(oIdea.getsNombre(), oTortilla.getsNombre());
        assertEquals(lstEsperadas, mColumna(mVistaNotas(dl), R.id.lblNombre));
        // The session list keeps the shown notes as their ids joined by commas, in display order.
        assertEquals("106,104", oSesion.getoLista().getsContenido());
        // Guardada, sus ids van separados por "," y se vuelven a leer.
        mGuardar(dl, PREFIJO + "recetas");
        ObjLista oGuardada = mPropia(PREFIJO + "recetas");
        assertEquals("106,104", oGuardada.getsContenido());
        assertEquals(lstEsperadas, mNombres(ModLista.getInstance().mConsultarListasOraciones(oGuardada.getsContenido())));
    }

    @Test
    public void mListaAbreSusNotasYCrearAbreVacia() {
        mMain();
        RecyclerView rv = mPestana(PESTANA_LISTAS);
        assertEquals(oLenguaje.getsCrearLista(), mTexto(mFila(rv, 0), R.id.lblNombre));
        int i = mColumna(rv, R.id.lblNombre).indexOf("Fin de semana");
        List<ObjContenido> lstEsperadas = new ArrayList<>();
        // i - 1 because row 0 of the lists tab is "crear lista", so row i is session list i - 1.
        for (String sId : oSesion.getLstListas().get(i - 1).getsContenido().split(","))
            lstEsperadas.add(oSesion.getoOracion(Integer.parseInt(sId)));
        DetalleLista dl = mTocar(mFila(rv, i));
        RecyclerView rvNotas = mVistaNotas(dl);
        assertEquals(mNombres(lstEsperadas), mColumna(rvNotas, R.id.lblNombre));
        // Positions are shown with two digits starting at 01.
        assertEquals(Arrays.asList("01", "02", "03"), mColumna(rvNotas, R.id.lblNumero));
        // La imagen muestra la nota al lado; la fila abre Detalle con esa nota.
        View flContenido = mFragmento(dl, FLContenidoLista.class).getView().findViewById(R.id.flContenido);
        // The side preview starts INVISIBLE. Tapping a row's image shows that note in it without
        // starting any activity, while tapping the row itself starts Detalle and sets the
        // session's current note.
        assertEquals(View.INVISIBLE, flContenido.getVisibility());
        mFila(rvNotas, 1).findViewById(R.id.imaObjeto).performClick();
        assertEquals(View.VISIBLE, flContenido.getVisibility());
        assertEquals(lstEsperadas.get(1).getsNombre(), mTexto(flContenido, R.id.txtTitulo));
        assertNull(shadowOf(dl).getNextStartedActivity());
        mFila(rvNotas, 2).performClick();
        assertEquals(Detalle.class.getName(), shadowOf(dl).getNextStartedActivity().getComponent().getClassName());
        assertEquals(lstEsperadas.get(2).getiId(), oSesion.getoContenido().getiId());
        mVolver(dl);
        dl = mNueva();
        assertEquals(oLenguaje.getsCrearLista(), dl.getSupportActionBar().getTitle().toString());
        assertEquals(0, mVistaNotas(dl).getAdapter().getItemCount());
        // A new list is unsaved, with id 0 and iIdPro 1, the owner type the filter and cleanup use
        // for the user's lists.
        assertEquals(0, oSesion.getoLista().getiId());
        assertEquals(1, oSesion.getoLista().getiIdPro());
    }

    @Test
    public void mEdicionMueveYQuitaNotas() {
        mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 0, 1, 2);
        List<String> n = mNombres(oSesion.getLstContenidos());
        mEditar(dl, 0, R.id.lblNumero);
        mEditar(dl, 2, R.id.lblNumero);
        assertEquals(Arrays.asList(n.get(1), n.get(2), n.get(0)), mColumna(mVistaEdicion(dl), R.id.lblNombre));
        assertEquals(Arrays.asList(n.get(1), n.get(2), n.get(0)), mColumna(mVistaNotas(dl), R.id.lblNombre));
        // From [B,C,A], removing row 1 leaves [B,A] in both views, and the numbers are renumbered
        // 01, 02.
        mEditar(dl, 1, R.id.imaEliminar);
        assertEquals(Arrays.asList(n.get(1), n.get(0)), mColumna(mVistaNotas(dl), R.id.lblNombre));
        assertEquals(Arrays.asList("01", "02"), mColumna(mVistaEdicion(dl), R.id.lblNumero));
        // Quitar una fila deja sin marca la que se iba a mover: el siguiente toque marca.
        mEditar(dl, 1, R.id.lblNumero);
        mEditar(dl, 0, R.id.imaEliminar);
        mEditar(dl, 0, R.id.lblNumero);
        // getiPosicion is the marked row, or -1 when none is marked. Here row 0 of the one-note
        // list [A] is marked, and nothing moves.
        assertEquals(0, oSesion.getiPosicion());
        assertEquals(Arrays.asList(n.get(0)), mColumna(mVistaEdicion(dl), R.id.lblNombre));
    }

    @Test
    public void mEdicionSubirYTocarDosVecesElMismo() {
        mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 0, 1, 2);
        List<String> n = mNombres(oSesion.getLstContenidos());
        // [A,B,C], tap 2 then 0: the marked C moves to position 0, giving [C,A,B].
        mEditar(dl, 2, R.id.lblNumero);
        mEditar(dl, 0, R.id.lblNumero);
        assertEquals(Arrays.asList(n.get(2), n.get(0), n.get(1)), mColumna(mVistaEdicion(dl), R.id.lblNombre));
        // Marcar y volver a tocar el mismo número no cambia nada y quita la marca.
        mEditar(dl, 1, R.id.lblNumero);
        mEditar(dl, 1, R.id.lblNumero);
        // A second tap on the marked number clears the mark back to -1, and the order is
        // unchanged.
        assertEquals(-1, oSesion.getiPosicion());
        assertEquals(Arrays.asList(n.get(2), n.get(0), n.get(1)), mColumna(mVistaEdicion(dl), R.id.lblNombre));
        mEditar(dl, 2, R.id.imaEliminar);
        assertEquals(Arrays.asList(n.get(2), n.get(0)), mColumna(mVistaNotas(dl), R.id.lblNombre));
    }

    @Test
    public void mAgregarNotasMarcadas() {
        mMain();
        DetalleLista dl = mNueva();
        List<String> n = mNombres(oSesion.getLstContenidos());
        // La 4 se marca y se desmarca; las demás entran en el orden en que se marcaron.
        mAgregar(dl, 3, 4, 1, 3);
        assertEquals(Arrays.asList(n.get(4), n.get(1)), mNombres(oSesion.getoLista().getLstContenidos()));
        assertEquals(Arrays.asList(n.get(4), n.get(1)), mColumna(mVistaNotas(dl), R.id.lblNombre));
    }

    @Test
    public void mGuardarListaYSigueTrasReiniciar() throws Exception {
        mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 0, 1, 2);
        mEditar(dl, 2, R.id.lblNumero);
        mEditar(dl, 0, R.id.lblNumero);
        // A copy of the order after the two moves, kept before saving so it can be compared once
        // the session is rebuilt.
        List<ObjContenido> lstOrden = new ArrayList<>(oSesion.getoLista().getLstContenidos());
        String sNombre = PREFIJO + "guardar";
        mGuardar(dl, sNombre);
        assertEquals(oLenguaje.getsGuardarExito(), ShadowToast.getTextOfLatestToast());
        ObjLista oGuardada = mPropia(sNombre);
        // Saved content is the ids in list order joined by commas, with no spaces.
        assertEquals(lstOrden.get(0).getiId() + "," + lstOrden.get(1).getiId() + "," + lstOrden.get(2).getiId(),
                oGuardada.getsContenido());
        mVolver(dl);
        assertTrue(mColumna(mPestana(PESTANA_LISTAS), R.id.lblNombre).contains(sNombre));

        // Clears the session singletons as a restart would. The database survives, so the reopened
        // Main must read the list from storage, and mMain replaces oSesion and oLenguaje.
        mReiniciarSesion();
        mMain();
        dl = mAbrirLista(sNombre);
        assertEquals(mNombres(lstOrden), mColumna(mVistaNotas(dl), R.id.lblNombre));
    }

    @Test
    public void mGuardarRechazaNombreVacioYNoPisaListaAjena() {
        mMain();
        DetalleLista dl = mAbrirLista("Fin de semana");
        ObjLista oAjena = oSesion.getoLista();
        int iPropias = ModLista.getInstance().mConsultarListasPorPropietario(1).size();
        // A name of only spaces is rejected with a toast, and no own list is added.
        mGuardar(dl, "  ");
        assertEquals(oLenguaje.getsNombreNoValido(), ShadowToast.getTextOfLatestToast());
        assertEquals(iPropias, ModLista.getInstance().mConsultarListasPorPropietario(1).size());
        // Guardar una lista que no es del usuario crea una propia; la original queda igual.
        int iId = oAjena.getiId();
        String sContenido = oAjena.getsContenido();
        mGuardar(dl, PREFIJO + "copia");
        // Saving a list the user does not own gets a new id. The original is then searched among
        // owner-type-0 lists, and its name and content must be unchanged.
        assertNotEquals(iId, mPropia(PREFIJO + "copia").getiId());
        ObjLista oOriginal = null;
        for (ObjLista o : ModLista.getInstance().mConsultarListasPorPropietario(0))
            if (o.getiId() == iId) oOriginal = o;
        assertEquals("Fin de semana", oOriginal.getsNombre());
        assertEquals(sContenido, oOriginal.getsContenido());
    }

    @Test
    public void mAbrirListaPropiaONueva() {
        mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 1, 0);
        List<String> lstNotas = mNombres(oSesion.getoLista().getLstContenidos());
        mGuardar(dl, PREFIJO + "abrir");
        mMenu(dl, oLenguaje.getsAbrir());
        AlertDialog d = mDialogo(dl, oLenguaje.getsAbrir());
        // The neutral button of the Open dialog switches DetalleLista to a new, empty list.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        mEsperar();
        assertEquals(oLenguaje.getsCrearLista(), dl.getSupportActionBar().getTitle().toString());
        assertEquals(0, mVistaNotas(dl).getAdapter().getItemCount());

        mMenu(dl, oLenguaje.getsAbrir());
        d = mDialogo(dl, oLenguaje.getsAbrir());
        ListView lv = d.getListView();
        List<String> lstOpciones = new ArrayList<>();
        // The Open dialog offers only the user's own lists, by name, so "Fin de semana" is absent.
        for (int i = 0; i < lv.getCount(); i++) lstOpciones.add(lv.getItemAtPosition(i).toString());
        assertFalse(lstOpciones.contains("Fin de semana"));
        shadowOf(lv).performItemClick(lstOpciones.indexOf(PREFIJO + "abrir"));
        mEsperar();
        assertEquals(PREFIJO + "abrir", dl.getSupportActionBar().getTitle().toString());
        assertEquals(lstNotas, mColumna(mVistaNotas(dl), R.id.lblNombre));
    }

    @Test
    public void mBorrarLista() {
        mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 0);
        mGuardar(dl, PREFIJO + "borrar");
        int iId = oSesion.getoLista().getiId();
        // mConsultarListaWS reads the list from the server. After deleting, it must no longer
        // return that name.
        assertEquals(PREFIJO + "borrar", ModLista.getInstance().mConsultarListaWS(iId).getsNombre());
        mMenu(dl, oLenguaje.getsBorrar());
        AlertDialog d = mDialogo(dl, oLenguaje.getsBorrar());
        assertEquals(oLenguaje.getsPreguntaBorrarLista(), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
        // Confirming the delete finishes DetalleLista, and the list disappears locally and from
        // Main's tab once Main resumes.
        assertTrue(dl.isFinishing());
        assertNull(mPropia(PREFIJO + "borrar"));
        assertNotEquals(PREFIJO + "borrar", ModLista.getInstance().mConsultarListaWS(iId).getsNombre());
        cMain.pause().resume();
        assertFalse(mColumna(mPestana(PESTANA_LISTAS), R.id.lblNombre).contains(PREFIJO + "borrar"));
    }

    @Test
    public void mFiltroDeListas() {
        Main main = mMain();
        DetalleLista dl = mNueva();
        mAgregar(dl, 0);
        mGuardar(dl, PREFIJO + "filtro");
        mVolver(dl);
        // 7 = las del usuario; 9 no tiene caso en CALista: solo queda "crear lista".
        for (int iFiltro : new int[]{7, 9, 0}) {
            mMenu(main, oLenguaje.getsFiltro());
            AlertDialog d = mDialogo(main, oLenguaje.getsFiltro());
            ((Spinner) d.findViewById(R.id.cbxFiltro)).setSelection(iFiltro);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            mEsperar();
            List<String> lstFilas = mColumna(mPestana(PESTANA_LISTAS), R.id.lblNombre);
            assertEquals(oLenguaje.getsCrearLista(), lstFilas.get(0));
            // Expected rows come from the session lists: all of them for filter 0, those with
            // iIdPro 1 for filter 7, and none for filter 9, plus the leading row. For example,
            // filter 9 expects exactly one row.
            int iEsperadas = 0;
            for (ObjLista o : oSesion.getLstListas())
                if (iFiltro == 0 || (iFiltro == 7 && o.getiIdPro() == 1)) iEsperadas++;
            assertEquals(iEsperadas + 1, lstFilas.size());
            assertEquals(iFiltro != 9, lstFilas.contains(PREFIJO + "filtro"));
            assertEquals(iFiltro == 0, lstFilas.contains("Fin de semana"));
        }
    }

    @Test
    public void mOrdenDeLisContenido() {
        mMain();
        // Los ids se leen en el orden guardado, con o sin coma inicial y espacios.
        assertEquals(Arrays.asList(105, 101, 104), mIds(ModLista.getInstance().mConsultarListasOraciones(",105, 101,104")));
        assertEquals(Arrays.asList(106, 102), mIds(ModLista.getInstance().mConsultarListasOraciones("106,102")));
    }

    private static List<Integer> mIds(List<ObjContenido> lst) {
        // Reduces notes to their ids so the order from mConsultarListasOraciones can be compared
        // with a plain list.
        List<Integer> lstIds = new ArrayList<>();
        for (ObjContenido o : lst) lstIds.add(o.getiId());
        return lstIds;
    }
}
