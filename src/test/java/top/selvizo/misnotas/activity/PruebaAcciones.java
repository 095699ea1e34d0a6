package top.selvizo.misnotas.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
 * Pasos de usuario de las pruebas de acciones, logros y perfil: abrir Main, mostrar una pestaña,
 * abrir la activity pedida, elegir una opción del menú y aceptar un diálogo.
 */
public abstract class PruebaAcciones extends PruebaBase {
    protected ActivityController<Main> cMain;

    protected Main mMain() {
        cMain = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        return cMain.get();
    }

    /** La lista de la pestaña iPestana de Main, mostrada y dibujada. */
    protected RecyclerView mLista(int iPestana, Class<? extends Fragment> clase) {
        cMain.get().vpPagina.setCurrentItem(iPestana);
        mEsperar();
        RecyclerView rv = (RecyclerView) mFragmento(cMain.get(), clase).getView();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    protected static View mFila(RecyclerView rv, int iFila) {
        return rv.findViewHolderForAdapterPosition(iFila).itemView;
    }

    protected static String mTexto(View v, int iId) {
        return ((TextView) v.findViewById(iId)).getText().toString();
    }

    /** La activity que pidió abrir desde, creada con su intent. */
    protected static <T extends Activity> T mAbrir(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        mEsperar();
        return activity;
    }

    /** Elige la opción iMenu y devuelve el diálogo que abre. */
    protected static <T extends DialogFragment> T mDialogo(App app, int iMenu, Class<T> clase) {
        app.onOptionsItemSelected(new RoboMenuItem(iMenu));
        mEsperar();
        return mFragmento(app, clase);
    }

    protected static void mAceptar(DialogFragment dialogo) {
        ((AlertDialog) dialogo.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
    }
}
