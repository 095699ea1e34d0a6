package top.selvizo.misnotas.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import top.selvizo.misnotas.PruebaBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pasos de usuario comunes a las pruebas de pantallas: abrir Main, ir a una pestaña y
 * tocar una fila, elegir una opción del menú, aceptar un diálogo y abrir la activity pedida.
 */
public abstract class PruebaPantalla extends PruebaBase {
    /**
     * Set by mMain and null before it. Tests use it to pause and resume Main and to read the
     * intents Main started.
     */
    protected ActivityController<Main> cMain;

    protected Main mMain() {
        cMain = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        return cMain.get();
    }

    /** Muestra la pestaña iPestana y devuelve la fila iFila de la lista del fragmento. */
    protected static View mFila(App app, int iPestana, Class<? extends Fragment> clase, int iFila) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // itemView throws.
        return mFila(mLista(app, iPestana, clase), iFila);
    }

    protected static View mFila(RecyclerView rv, int iFila) {
        return rv.findViewHolderForAdapterPosition(iFila).itemView;
    }

    protected static RecyclerView mLista(App app, int iPestana, Class<? extends Fragment> clase) {
        // Wait after switching pages so the fragment is attached before it is looked up.
        app.vpPagina.setCurrentItem(iPestana);
        mEsperar();
        // The fragment's root view must be the RecyclerView itself, or the cast fails.
        RecyclerView rv = (RecyclerView) mFragmento(app, clase).getView();
        // A fixed 1080 x 3000 px layout creates view holders for the first rows. Rows below that
        // height have no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    protected static void mMenu(Activity activity, int iId) {
        // The item id goes straight to onOptionsItemSelected, so no menu has to be inflated. Ids
        // are whatever the activity switches on.
        activity.onOptionsItemSelected(new RoboMenuItem(iId));
        mEsperar();
    }

    protected static void mBoton(DialogFragment dialogo, int iBoton) {
        // Wait before the click so the dialog is shown, and after it so the click's effects have
        // run.
        mEsperar();
        ((AlertDialog) dialogo.getDialog()).getButton(iBoton).performClick();
        mEsperar();
    }

    /** Elige la opción iMenu y devuelve el diálogo que abre. */
    protected static <T extends DialogFragment> T mDialogo(App app, int iMenu, Class<T> clase) {
        mMenu(app, iMenu);
        return mFragmento(app, clase);
    }

    /** La activity que pidió abrir desde, creada con su intent. */
    protected static <T extends Activity> T mAbrir(Activity desde, Class<T> clase) {
        // Consumes the next started intent, so a second call sees the one after it. Fails if no
        // activity was started or a different class was.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent so its extras reach it.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        mEsperar();
        return activity;
    }
}
