/*
 * Drives Main and the screens it opens under Robolectric the way a user would, then checks the
 * note list, the database file and the session configuration. Helpers build Main into the cMain
 * field, lay the note list out at a fixed size so each row has a view holder, read rows back as
 * "name / text" strings, and start whatever activity a tap requested by feeding the recorded
 * intent into a new controller. Most actions are followed by mEsperar from the base class before
 * anything is asserted. Database checks open the session's database file directly with raw SQL
 * instead of going through the app's models.
 */
package top.selvizo.misnotas.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.selvizo.misnotas.PruebaBase;
import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FAyuda;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAbrirOracion;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.modelo.ModOpinion;
import top.selvizo.misnotas.modelo.dato.DatContenido;
import top.selvizo.misnotas.objeto.ObjConfiguracion;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notas: la base de datos, la lista, escribir, abrir, editar, borrar, buscar y filtrar notas,
 * el tamaño de letra y la ayuda, desde Main como un usuario.
 */
public class NotasTest extends PruebaBase {
    private static final String TORTILLA = "Tortilla de patatas / Pelar las patatas, freírlas despacio y cuajar con cinco huevos.";
    /**
     * Set by mMain and reused by mVolverAMain, so a test must call mMain before it returns to
     * Main.
     */
    private ActivityController<Main> cMain;

    /**
     * setup() takes Main through create, start and resume before mEsperar runs and the activity is
     * returned.
     */
    private Main mMain() {
        cMain = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        return cMain.get();
    }

    /** De vuelta a Main desde otra pantalla. */
    private void mVolverAMain() {
        // Runs Main's pause and resume again on the same controller, as when the user comes back;
        // the list assertions that follow rely on this resume path.
        cMain.pause().resume();
        mEsperar();
    }

    private static ObjConfiguracion oConfiguracion() {
        return ObjSesion.getInstance().getoConfiguracion();
    }

    /**
     * The explicit measure and layout, with a height of 20000 pixels, makes the RecyclerView bind
     * rows for the whole list. findViewHolderForAdapterPosition returns null for any row that is
     * not bound, and callers would then fail on itemView.
     */
    private static RecyclerView mLista(Main main) {
        RecyclerView rv = (RecyclerView) mFragmento(main, FLContenido.class).getView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * Looks the view up through the activity; row views are read with the View overload inherited
     * from the base class.
     */
    private static String mTexto(App a, int iId) {
        return ((TextView) a.findViewById(iId)).getText().toString();
    }

    /** Las filas de la lista de notas como "nombre / texto". */
    private static List<String> mFilas(Main main) {
        // The list is laid out again on each call, so it reflects the adapter as it stands at that
        // moment. Position 0 is the create row, so list indexes match adapter positions one to
        // one.
        RecyclerView rv = mLista(main);
        List<String> lstFilas = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            lstFilas.add(mTexto(v, R.id.lblNombre) + " / " + mTexto(v, R.id.lblDescripcion));
        }
        return lstFilas;
    }

    /** Toca la fila de la nota (0 es "crear") y abre la pantalla que pide. */
    private static <T extends App> ActivityController<T> mTocar(Main main, int iFila, Class<T> clase) {
        // The click only records an intent on Main's shadow. The target screen is created on the
        // next line from getNextStartedActivity, so the controller returned is the screen the tap
        // asked for.
        mLista(main).findViewHolderForAdapterPosition(iFila).itemView.performClick();
        ActivityController<T> c = Robolectric.buildActivity(clase, shadowOf(main).getNextStartedActivity()).setup();
        mEsperar();
        return c;
    }

    /**
     * Gives -1 when no row matches. The text must equal the name and the text exactly, joined by "
     * / ".
     */
    private static int mFila(Main main, String sFila) {
        return mFilas(main).indexOf(sFila);
    }

    /** Escribe y guarda una nota nueva (categoría "Ideas") desde la fila "crear". */
    private static EdicionContenido mEscribir(Main main, String sNombre, String sTexto) {
        // Position 0 is the create row, so this opens an empty editor. Spinner index 2 is the
        // "Ideas" category, which a later test reads back as Id_Cat 6.
        EdicionContenido e = mTocar(main, 0, EdicionContenido.class).get();
        ((EditText) e.findViewById(R.id.txtNombre)).setText(sNombre);
        ((EditText) e.findViewById(R.id.txtContenido)).setText(sTexto);
        ((Spinner) e.findViewById(R.id.cbxCategoria)).setSelection(2);
        // Menu id 1 saves. When the name is blank the editor stays open and shows a toast instead,
        // as mEscribirNotaQuedaTrasReiniciar checks.
        e.onOptionsItemSelected(new RoboMenuItem(1));
        mEsperar();
        return e;
    }

    private static AlertDialog mDialogo(App a, Class<? extends Fragment> clase) {
        // Keeps the last matching fragment rather than the first, so the newest dialog is used
        // when one has been opened more than once. With no match, the getDialog call fails on
        // null.
        Fragment fUltimo = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (clase.isInstance(f)) fUltimo = f;
        return (AlertDialog) ((DialogFragment) fUltimo).getDialog();
    }

    private static String mConsultar(String sSql) {
        // Flags 0 opens the file read-write at the path the session language reports, so the query
        // sees exactly what the app wrote.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ObjSesion.getInstance().getoLenguaje().getsUriBD(), null, 0);
        try (Cursor c = db.rawQuery(sSql, null)) {
            // Returns the first column of the first row as text ("1" for a COUNT of one), or null
            // when the query yields no rows. The cursor is closed before the finally block closes
            // the database.
            return c.moveToNext() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    @Test
    public void mBaseDeDatosSeCopiaUnaVezPorVersion() {
        Main main = mMain();
        assertEquals(main.getDatabasePath(ObjLenguaje.NOMBRE_BD).getPath(), ObjSesion.getInstance().getoLenguaje().getsUriBD());
        assertEquals(ObjLenguaje.VERSION_BD, oConfiguracion().getiVersionBD());
        mEscribir(main, "Nota que queda", "Texto");
        // A second DatContenido with the version unchanged must keep the note just written, so the
        // count is still 1.
        new DatContenido();
        assertEquals("1", mConsultar("SELECT COUNT(*) FROM Contenido WHERE Con_Nombre = 'Nota que queda'"));
        int iVersion = ObjLenguaje.VERSION_BD;
        try {
            // Una versión nueva de la base de datos se copia otra vez, una sola vez.
            ObjLenguaje.VERSION_BD = iVersion + 1;
            new DatContenido();
            assertEquals("0", mConsultar("SELECT COUNT(*) FROM Contenido WHERE Con_Nombre = 'Nota que queda'"));
            assertEquals(iVersion + 1, oConfiguracion().getiVersionBD());
        } finally {
            // Restoring the value in finally keeps a failed assertion from leaving the raised
            // version for later tests.
            ObjLenguaje.VERSION_BD = iVersion;
        }
    }

    @Test
    public void mListaMuestraCrearYNotasDescifradas() {
        List<String> lstFilas = mFilas(mMain());
        ObjLenguaje oLenguaje = ObjSesion.getInstance().getoLenguaje();
        assertEquals(oLenguaje.getsCrearOracion() + " / " + oLenguaje.getsCrearOracionDescripcion(), lstFilas.get(0));
        assertEquals(ObjSesion.getInstance().getLstContenidos().size() + 1, lstFilas.size());
        assertTrue(lstFilas.contains("Idea para el jardín / Plantar tomates y albahaca junto a la ventana."));
    }

    @Test
    public void mEscribirNotaQuedaTrasReiniciar() throws Exception {
        Main main = mMain();
        // A name made only of spaces counts as empty: the editor stays open, shows the
        // required-field toast, and no row with Id_Pro 1 is stored.
        EdicionContenido e = mEscribir(main, "  ", "Sin nombre");
        assertFalse(e.isFinishing());
        assertEquals(ObjSesion.getInstance().getoLenguaje().getsCampoObligatorio() + ": "
                + ObjSesion.getInstance().getoLenguaje().getsNombre(), ShadowToast.getTextOfLatestToast());
        assertEquals("0", mConsultar("SELECT COUNT(*) FROM Contenido WHERE Id_Pro = 1"));

        e = mEscribir(main, "Mi nota", "Canción del árbol");
        assertTrue(e.isFinishing());
        mVolverAMain();
        assertTrue(mFilas(main).contains("Mi nota / Canción del árbol"));
        // La primera nota escrita alcanza el logro "Escritor" (tipo 7), que Main muestra.
        assertEquals("¡Logro alcanzado! Escritor", mRecompensa(main));
        // Guardada cifrada, del usuario, en la categoría elegida ("Ideas").
        assertEquals("6", mConsultar("SELECT Id_Cat FROM Contenido WHERE Con_Nombre = 'Mi nota'"));
        // The stored text is compared with the model's own mEncriptar output, so the check holds
        // for any cipher that gives the same output for the same input.
        assertEquals(ObjSesion.getInstance().getModelo().mEncriptar("Canción del árbol"),
                mConsultar("SELECT Con_Contenido FROM Contenido WHERE Con_Nombre = 'Mi nota' AND Id_Pro = 1"));

        // After the session restart a fresh Main must still list the note.
        mReiniciarSesion();
        assertTrue(mFilas(mAbrirMain()).contains("Mi nota / Canción del árbol"));
    }

    @Test
    public void mAbrirNotaMuestraDetalle() {
        Main main = mMain();
        // Finds the seeded recipe by its full row text, so this test depends on the seeded name
        // and text.
        Detalle d = mTocar(main, mFila(main, TORTILLA), Detalle.class).get();
        assertEquals("Tortilla de patatas", mTexto(d, R.id.txtTitulo));
        assertEquals("Recetas", mTexto(d, R.id.txtCategoria));
        assertEquals("Pelar las patatas, freírlas despacio y cuajar con cinco huevos.", mTexto(d, R.id.txtContenido));
        assertNotNull(((ImageView) d.findViewById(R.id.imaPortada)).getDrawable());
    }

    @Test
    public void mEditarYBorrarNotaPropiaDesdeDetalle() {
        Main main = mMain();
        int iFilas = mFilas(main).size();
        mEscribir(main, "Nota a cambiar", "Texto viejo");
        mVolverAMain();
        ActivityController<Detalle> cDetalle = mTocar(main, mFila(main, "Nota a cambiar / Texto viejo"), Detalle.class);
        Detalle d = cDetalle.get();

        // Menu id 4 on Detalle starts the editor for this note; the editor is then built from the
        // intent that Detalle recorded.
        d.onOptionsItemSelected(new RoboMenuItem(4));
        EdicionContenido e = Robolectric.buildActivity(EdicionContenido.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("Texto viejo", mTexto(e, R.id.txtContenido));
        ((EditText) e.findViewById(R.id.txtContenido)).setText("Texto nuevo");
        e.onOptionsItemSelected(new RoboMenuItem(1));
        mEsperar();
        // Detalle is paused and resumed so its resume path runs before the updated text is read.
        cDetalle.pause().resume();
        mEsperar();
        assertEquals("Texto nuevo", mTexto(d, R.id.txtContenido));

        // Menu id 5 opens an FDConfirmar dialog. Pressing its positive button finishes Detalle,
        // brings the list back to its starting size and removes the row from the table.
        d.onOptionsItemSelected(new RoboMenuItem(5));
        mEsperar();
        AlertDialog dConfirmar = mDialogo(d, FDConfirmar.class);
        assertEquals(ObjSesion.getInstance().getoLenguaje().getsPreguntaBorrarOracion(),
                ((TextView) dConfirmar.findViewById(android.R.id.message)).getText().toString());
        dConfirmar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
        assertTrue(d.isFinishing());
        mVolverAMain();
        assertEquals(iFilas, mFilas(main).size());
        assertEquals("0", mConsultar("SELECT COUNT(*) FROM Contenido WHERE Con_Nombre = 'Nota a cambiar'"));
    }

    @Test
    public void mAbrirNotaPropiaParaEditar() {
        Main main = mMain();
        int iFilas = mFilas(main).size();
        mEscribir(main, "Nota propia", "Texto propio");
        mVolverAMain();
        // The create row opens a blank editor. Menu id 2 then lists the user's own notes in
        // FDAbrirOracion, which here holds only the note just written.
        EdicionContenido e = mTocar(main, 0, EdicionContenido.class).get();
        e.onOptionsItemSelected(new RoboMenuItem(2));
        mEsperar();
        ListView lvOraciones = mDialogo(e, FDAbrirOracion.class).getListView();
        assertEquals(1, lvOraciones.getAdapter().getCount());
        assertEquals("Nota propia", lvOraciones.getAdapter().getItem(0));
        shadowOf(lvOraciones).performItemClick(0);
        mEsperar();
        assertEquals("Texto propio", mTexto(e, R.id.txtContenido));
        ((EditText) e.findViewById(R.id.txtContenido)).setText("Texto abierto");
        e.onOptionsItemSelected(new RoboMenuItem(1));
        mEsperar();
        mVolverAMain();
        List<String> lstFilas = mFilas(main);
        assertTrue(lstFilas.contains("Nota propia / Texto abierto"));
        // The list has one row more than at the start, not two, because saving the opened note
        // updated it instead of adding another.
        assertEquals(iFilas + 1, lstFilas.size());
    }

    private static AlertDialog mAbrirBuscar(Main main) {
        // Menu id 1 on Main opens the search dialog.
        main.onOptionsItemSelected(new RoboMenuItem(1));
        mEsperar();
        return mDialogo(main, FDBuscar.class);
    }

    private static void mBuscar(Main main, String sTexto) {
        AlertDialog dBuscar = mAbrirBuscar(main);
        ((EditText) dBuscar.findViewById(R.id.txtBuscar)).setText(sTexto);
        dBuscar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
    }

    @Test
    public void mBuscarPorNombreOTextoSinAcentosYGuardaHistorico() {
        Main main = mMain();
        // Sin red: solo la base de datos local.
        oConfiguracion().setiInternet(1);
        // "FREIRLAS", in capitals and without the accent, still matches "freírlas", so matching
        // ignores case and accents. The result is the create row plus the recipe.
        mBuscar(main, "FREIRLAS");
        assertEquals(Arrays.asList(mFilas(main).get(0), TORTILLA), mFilas(main));
        mBuscar(main, "reunion");
        assertEquals("Reunión del lunes / Revisar el presupuesto con el equipo a las nueve.", mFilas(main).get(1));
        assertEquals(2, mFilas(main).size());

        // The history spinner holds three entries, with the most recent search at index 1 and the
        // older one at index 2; index 0 is not checked.
        Spinner cbxHistorico = mAbrirBuscar(main).findViewById(R.id.cbxHistorico);
        assertEquals(3, cbxHistorico.getAdapter().getCount());
        assertEquals("reunion", cbxHistorico.getAdapter().getItem(1));
        assertEquals("FREIRLAS", cbxHistorico.getAdapter().getItem(2));
    }

    @Test
    public void mHistoricoGuardaLasUltimasSinRepetir() {
        mMain();
        // Five additions with "tres" repeated. After uno, dos, tres and cuatro, only three are
        // kept (cuatro, tres, dos), so uno drops out. The repeated tres then moves to the front
        // instead of being added again, giving tres, cuatro, dos.
        for (String s : new String[]{"uno", "dos", "tres", "cuatro", "tres"})
            ObjSesion.getInstance().getModelo().mAgregarHistorico(s);
        assertEquals(Arrays.asList("tres", "cuatro", "dos"), oConfiguracion().mLstBusquedas());
    }

    private static void mFiltrar(Main main, int iFiltro) {
        // Menu id 2 opens the filter dialog. The spinner index chosen becomes the stored filter
        // number, as the test below checks with index 2.
        main.onOptionsItemSelected(new RoboMenuItem(2));
        mEsperar();
        AlertDialog dFiltro = mDialogo(main, FDFiltro.class);
        ((Spinner) dFiltro.findViewById(R.id.cbxFiltro)).setSelection(iFiltro);
        dFiltro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
    }

    @Test
    public void mFiltroMuestraSoloLasQueCumplen() {
        Main main = mMain();
        int iFilas = mFilas(main).size();
        // Filter 2 leaves only the recipe after the create row, and filter 0 restores every row.
        mFiltrar(main, 2);
        assertEquals(2, oConfiguracion().getiFiltro());
        assertEquals(Arrays.asList(mFilas(main).get(0), TORTILLA), mFilas(main));
        mFiltrar(main, 0);
        assertEquals(iFilas, mFilas(main).size());

        // La casilla "Con audio" pone el filtro 9 en su búsqueda; la siguiente, sin marcar, lo quita.
        oConfiguracion().setiInternet(1);
        AlertDialog dBuscar = mAbrirBuscar(main);
        ((CheckBox) dBuscar.findViewById(R.id.chkAudio)).setChecked(true);
        dBuscar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
        // With filter 9 no note qualifies, so only the create row remains.
        assertEquals(1, mFilas(main).size());
        // An empty search with the box unchecked resets the filter to 0 and restores the full
        // list.
        mBuscar(main, "");
        assertEquals(0, oConfiguracion().getiFiltro());
        assertEquals(iFilas, mFilas(main).size());
    }

    @Test
    public void mFiltrosFavoritasModificadasMiasYDesconocido() {
        Main main = mMain();
        // Saves a favourite opinion (id 103) by the current user so the favourites filter has a
        // match. The note written next gives the own-notes filter its match.
        ObjOpinion oOpinion = new ObjOpinion();
        oOpinion.setiId(103);
        oOpinion.setiIdUsu(ObjSesion.getInstance().getoUsuario().getiId());
        oOpinion.setiIdOTi(1);
        oOpinion.setiFavorito(1);
        ModOpinion.getInstance().mGuardarOpinion(oOpinion);
        mEscribir(main, "Nota mía", "Texto mío");
        mVolverAMain();
        // Each case pairs a filter number with the one note expected after the create row; null
        // means only the create row remains, as with filter 11.
        String[][] sCasos = {{"1", "Repaso de historia"}, {"3", "Maleta para la playa"}, {"7", "Nota mía"}, {"11", null}};
        for (String[] sCaso : sCasos) {
            oConfiguracion().setiFiltro(Integer.parseInt(sCaso[0]));
            // mAjustes is called directly, so Main applies the filter just stored without opening
            // the dialog.
            main.mAjustes();
            List<String> lstFilas = mFilas(main);
            // The filter number is the assertion message, so a failure names its case.
            assertEquals(sCaso[0], sCaso[1] == null ? 1 : 2, lstFilas.size());
            if (sCaso[1] != null) assertTrue(sCaso[0], lstFilas.get(1).startsWith(sCaso[1] + " / "));
        }
    }

    @Test
    public void mTamanoDeLetraEnFilasYDetalle() {
        Main main = mMain();
        main.onOptionsItemSelected(new RoboMenuItem(3));
        mEsperar();
        AlertDialog dAjustes = mDialogo(main, FDAjustes.class);
        Spinner cbxLetra = dAjustes.findViewById(R.id.cbxLetra);
        // The default size shown is 18, and spinner index 6 stores 24.
        assertEquals("18", cbxLetra.getSelectedItem());
        cbxLetra.setSelection(6);
        dAjustes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
        assertEquals(24, oConfiguracion().getiLetraD());
        View vFila = mLista(main).findViewHolderForAdapterPosition(1).itemView;
        // With size 24, row names are 2 larger (26) and descriptions equal to it (24). In Detalle
        // the title is 6 larger (30) and the content stays at 24.
        assertEquals(26f, ((TextView) vFila.findViewById(R.id.lblNombre)).getTextSize(), 0.1f);
        assertEquals(24f, ((TextView) vFila.findViewById(R.id.lblDescripcion)).getTextSize(), 0.1f);
        Detalle d = mTocar(main, 1, Detalle.class).get();
        assertEquals(30f, ((TextView) d.findViewById(R.id.txtTitulo)).getTextSize(), 0.1f);
        assertEquals(24f, ((TextView) d.findViewById(R.id.txtContenido)).getTextSize(), 0.1f);
    }

    @Test
    public void mAyudaMuestraLasOpcionesDelMenu() {
        Main main = mMain();
        main.onOptionsItemSelected(new RoboMenuItem(4));
        mEsperar();
        ListView lvOpciones = mDialogo(main, FAyuda.class).getListView();
        // Eleven help entries: the first is the search label from the language, and the last is
        // the fixed text "Log".
        assertEquals(11, lvOpciones.getAdapter().getCount());
        assertEquals(ObjSesion.getInstance().getoLenguaje().getsBuscar(), lvOpciones.getAdapter().getItem(0));
        assertEquals("Log", lvOpciones.getAdapter().getItem(10));
    }
}
