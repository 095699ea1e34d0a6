/*
 * Drives the postcard screen through the steps a user takes. Main is opened, row 0 of its
 * postcards tab requests a new Postal activity, and menu options on Postal open the settings
 * dialog, save, share or delete. Settings are changed by selecting spinner positions in
 * FDAjustesPostal and pressing its buttons. The test then reads the postcard's label, image and
 * background and the session's current ObjPostal. Saved postcards are checked through the tab's
 * list and ObjSesion after a restart, or after Main is paused and resumed.
 */
package top.selvizo.misnotas.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.misnotas.activity.fragmento.lista.FLPostal;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.objeto.ObjPostal;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostalTest extends PruebaPantalla {
    //Opciones del menú de Postal
    private static final int AJUSTES = 1, GUARDAR = 2, COMPARTIR = 3, BORRAR = 4;
    /**
     * Index of the postcards tab in Main's pager; mFila and mLista select it with setCurrentItem
     * before reading the list.
     */
    private static final int PESTANA_POSTALES = 3;
    /**
     * Text expected on a new postcard, and again after the saved postcard is reopened following a
     * restart.
     */
    private static final String JARDIN = "Plantar tomates y albahaca junto a la ventana.";
    /**
     * Text expected once position 1 of the note spinner, cbxOracion, has been accepted.
     */
    private static final String COMPRA = "Leche, pan, huevos y fruta para toda la semana.";

    /** Main, pestaña de postales, fila "crear". */
    private Postal mCrearPostal() {
        // The click only requests the activity, so mAbrir reads the intent Main started, checks
        // its class and builds Postal from it.
        mFila(mMain(), PESTANA_POSTALES, FLPostal.class, 0).performClick();
        return mAbrir(cMain.get(), Postal.class);
    }

    /**
     * Opens the settings dialog through the menu and returns the fragment; callers call it again
     * whenever they need a fresh dialog after one was closed by a button.
     */
    private static FDAjustesPostal mAjustes(Postal p) {
        mMenu(p, AJUSTES);
        return mFragmento(p, FDAjustesPostal.class);
    }

    /**
     * The spinners belong to the dialog's view, not the fragment's, so the lookup goes through
     * getDialog(), which must already be showing.
     */
    private static Spinner mCombo(FDAjustesPostal d, int iId) {
        return d.getDialog().findViewById(iId);
    }

    private static TextView mTexto(Postal p) {
        return p.findViewById(R.id.lblPostal);
    }

    /**
     * Compares images by the drawable resource they were created from, as recorded by
     * Robolectric's shadow, rather than by pixels.
     */
    private static int mImagen(ImageView ima) {
        return shadowOf(ima.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mCrearMuestraLaPostal() {
        Postal p = mCrearPostal();
        // Postal por omisión de la primera nota ("Idea para el jardín", categoría Ideas).
        assertEquals(JARDIN, mTexto(p).getText().toString());
        assertEquals(Color.GRAY, mTexto(p).getCurrentTextColor());
        // Text sizes are floats, so each size check allows a 0.1 margin.
        assertEquals(18f, mTexto(p).getTextSize(), 0.1f);
        assertEquals(R.drawable.categoria_1, mImagen(p.findViewById(R.id.imaPostal)));
        // Only the type of the frame's background is checked here, not its colours.
        assertTrue(p.findViewById(R.id.flPostal).getBackground() instanceof LayerDrawable);
    }

    @Test
    public void mAjustarCambiaLaPostal() {
        Postal p = mCrearPostal();
        // Fondo Trabajo (producto 1) e imagen Recetas (producto 3) comprados.
        ModTienda.getInstance().mGuardarUsuarioTienda(1);
        ModTienda.getInstance().mGuardarUsuarioTienda(3);
        // Both products are bought before the dialog opens; the assertions then expect each of
        // them at position 1 of its spinner.
        FDAjustesPostal d = mAjustes(p);
        assertEquals("Trabajo", mCombo(d, R.id.cbxFondo).getItemAtPosition(1));
        assertEquals("Recetas", mCombo(d, R.id.cbxImagen).getItemAtPosition(1));
        mCombo(d, R.id.cbxFondo).setSelection(1);
        mCombo(d, R.id.cbxImagen).setSelection(1);
        mCombo(d, R.id.cbxColor).setSelection(2);      // Azul
        mCombo(d, R.id.cbxLetra).setSelection(6);      // 24
        mCombo(d, R.id.cbxOracion).setSelection(1);    // Lista de la compra
        // Lets the spinner selections reach the preview label before its colour and size are read.
        mEsperar();
        TextView lblPrevio = d.getDialog().findViewById(R.id.lblPrevioLetra);
        assertEquals(Color.BLUE, lblPrevio.getCurrentTextColor());
        assertEquals(24f, lblPrevio.getTextSize(), 0.1f);
        // Accepting copies every choice to the open postcard: note text, colour, size, image and
        // background.
        mBoton(d, AlertDialog.BUTTON_POSITIVE);

        assertEquals(COMPRA, mTexto(p).getText().toString());
        assertEquals(Color.BLUE, mTexto(p).getCurrentTextColor());
        assertEquals(24f, mTexto(p).getTextSize(), 0.1f);
        // Position 1 of the image spinner, Recetas, shows as categoria_5.
        assertEquals(R.drawable.categoria_5, mImagen(p.findViewById(R.id.imaPostal)));
        // The bought Trabajo background is checked on the session postcard's outer colour rather
        // than on any view.
        assertEquals("#C62828", ObjSesion.getInstance().getoPostal().getoColorFondo().getsColorExterno());
        // La última opción de nota ("Elige una nota") deja la nota de la postal.
        d = mAjustes(p);
        // The last position is computed from the spinner's count, so the check does not depend on
        // how many notes are listed.
        mCombo(d, R.id.cbxOracion).setSelection(mCombo(d, R.id.cbxOracion).getCount() - 1);
        mBoton(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(COMPRA, mTexto(p).getText().toString());
        // Su botón "Tienda" abre la tienda.
        mBoton(mAjustes(p), AlertDialog.BUTTON_NEUTRAL);
        // The neutral button of that dialog must have requested Tienda; mAbrir fails unless the
        // next started activity is that class.
        mAbrir(p, Tienda.class);
    }

    @Test
    public void mGuardarQuedaEnLaPestanaTrasReiniciar() throws Exception {
        Postal p = mCrearPostal();
        FDAjustesPostal d = mAjustes(p);
        mCombo(d, R.id.cbxColor).setSelection(2);      // Azul
        mCombo(d, R.id.cbxLetra).setSelection(6);      // 24
        mBoton(d, AlertDialog.BUTTON_POSITIVE);
        mMenu(p, GUARDAR);
        // Saving shows the language's success text as a toast and gives the session postcard a
        // positive id.
        assertEquals(p.oLenguaje.getsGuardarExito(), ShadowToast.getTextOfLatestToast());
        int iId = ObjSesion.getInstance().getoPostal().getiId();
        assertTrue(iId > 0);

        // Reinicio: singletons nuevos; la base de datos y las preferencias quedan.
        mReiniciarSesion();
        // After the restart the list holds the create row plus the saved postcard, so the saved
        // one is row 1 and the count is 2.
        View vFila = mFila(mMain(), PESTANA_POSTALES, FLPostal.class, 1);
        assertEquals(2, mLista(cMain.get(), PESTANA_POSTALES, FLPostal.class).getAdapter().getItemCount());
        assertEquals("Idea para el jardín", ((TextView) vFila.findViewById(R.id.lblNombre)).getText().toString());
        vFila.performClick();
        p = mAbrir(cMain.get(), Postal.class);
        // Opening the saved row loads the same id into the session, with the blue colour and size
        // 24 kept and the default note and image.
        assertEquals(iId, ObjSesion.getInstance().getoPostal().getiId());
        assertEquals(JARDIN, mTexto(p).getText().toString());
        assertEquals(Color.BLUE, mTexto(p).getCurrentTextColor());
        assertEquals(24f, mTexto(p).getTextSize(), 0.1f);
        assertEquals(R.drawable.categoria_1, mImagen(p.findViewById(R.id.imaPostal)));
    }

    @Test
    public void mCompartirComoImagen() {
        Postal p = mCrearPostal();
        mMenu(p, COMPARTIR);
        // Sharing starts a chooser wrapping an ACTION_SEND intent whose stream is a content URI
        // for postal.png and whose type is image/png.
        Intent selector = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://top.selvizo.misnotas.providers.FileProvider/postales/postal.png", uri.toString());
        assertEquals("image/png", envio.getType());
        // El PNG es la postal dibujada, a su tamaño.
        Bitmap bmp = BitmapFactory.decodeFile(new File(p.getCacheDir(), "postal.png").getPath());
        // The PNG read back from the cache directory must be as wide as the laid-out frame, so it
        // is drawn from the view at its real size.
        assertEquals(p.findViewById(R.id.flPostal).getWidth(), bmp.getWidth());
    }

    @Test
    public void mBorrarLaQuitaDeLaPestana() {
        Postal p = mCrearPostal();
        mMenu(p, GUARDAR);
        int iId = ObjSesion.getInstance().getoPostal().getiId();
        // De vuelta en Main, la postal guardada está en la pestaña y se abre desde allí.
        p.finish();
        // Finishing Postal and pausing then resuming Main rebuilds the tab, which now lists the
        // saved postcard as a second row.
        cMain.pause().resume();
        assertEquals(2, mLista(cMain.get(), PESTANA_POSTALES, FLPostal.class).getAdapter().getItemCount());
        mFila(cMain.get(), PESTANA_POSTALES, FLPostal.class, 1).performClick();
        p = mAbrir(cMain.get(), Postal.class);
        mMenu(p, BORRAR);
        assertEquals(p.oLenguaje.getsEliminadoExito(), ShadowToast.getTextOfLatestToast());
        // Deleting shows the deleted toast and finishes Postal; after another pause and resume
        // only the create row is left, and no session postcard keeps the deleted id.
        assertTrue(p.isFinishing());
        cMain.pause().resume();
        assertEquals(1, mLista(cMain.get(), PESTANA_POSTALES, FLPostal.class).getAdapter().getItemCount());
        for (ObjPostal o : ObjSesion.getInstance().getLstPostales()) assertTrue(o.getiId() != iId);
    }

    /**
     * R.array.colores, FDAjustesPostal.getiColor (color mostrado) y Datos.mColor (color leído de
     * la base de datos) dan el mismo color a cada posición; Blanco es blanco y Gris es gris.
     */
    @Test
    public void mColorElegidoEsElMostradoYElLeido() {
        Postal p = mCrearPostal();
        String[] sColores = p.getResources().getStringArray(R.array.colores);
        FDAjustesPostal d = mAjustes(p);
        for (int i = 0; i < sColores.length; i++) {
            // For each colour position the dialog's positive callback is called directly. Pressing
            // the button would close the dialog and stop the loop.
            mCombo(d, R.id.cbxColor).setSelection(i);
            // Lo que hace su botón Aceptar, dejando el diálogo abierto para la siguiente posición.
            p.onDialogPositiveClick(d);
            int iMostrado = mTexto(p).getCurrentTextColor();
            if (i == 0) assertEquals(Color.WHITE, iMostrado);
            // Only positions 0 and 5 have a fixed expected colour; every position is also compared
            // with the value saved and read back.
            if (i == 5) assertEquals(Color.GRAY, iMostrado);
            mMenu(p, GUARDAR);
            ObjPostal oLeida = null;
            // Finds the saved postcard in the session list by the current id; if none matches,
            // oLeida stays null and the next assertion fails.
            for (ObjPostal o : ObjSesion.getInstance().getLstPostales())
                if (o.getiId() == ObjSesion.getInstance().getoPostal().getiId()) oLeida = o;
            assertEquals(sColores[i], oLeida.getsColor());
            // The colour read back must equal the colour shown, with the colour's name as the
            // failure message.
            assertEquals(sColores[i], iMostrado, oLeida.getiColor());
        }
    }
}
