/*
 * Checks the log held by ObjConfiguracion. Entries written through the session's log library and
 * through Main's message method are stored newest first and capped at LIMITE_LOG. The Bitacora
 * activity lists, shares and clears them. The log screen is built from the intent Main starts for
 * menu item 11. Its list is measured and laid out by hand so that view holders exist.
 */
package top.selvizo.misnotas.libreria.log;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import top.selvizo.misnotas.PruebaBase;
import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Main;
import top.selvizo.misnotas.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La bitácora: cada mLog queda en el registro, y la pantalla Log lo lista, lo comparte y lo borra.
 */
public class BitacoraTest extends PruebaBase {

    @Test
    public void mCadaLogQuedaPrimeroEnElRegistro() {
        Main main = mAbrirMain();
        ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(main);
        ObjSesion.getInstance().getLibLog().mLog("Prueba", "dos", "extra");
        // Un aviso de la aplicación (Toast) también queda en la bitácora.
        main.mMensaje("Prueba", "tres");
        // Entries are read by index, with index 0 the latest; a message with no content is stored
        // with a single space as its content.
        ArrayList<ObjLog> lstLog = oConfiguracion.getLstLog();
        assertEquals("Prueba|tres| ", lstLog.get(0).getsNombre() + "|" + lstLog.get(0).getsDescripcion() + "|" + lstLog.get(0).getsContenido());
        assertEquals("Prueba|dos|extra", lstLog.get(1).getsNombre() + "|" + lstLog.get(1).getsDescripcion() + "|" + lstLog.get(1).getsContenido());
        // The comment field starts with the current date from mFecha followed by a space.
        assertTrue(lstLog.get(0).getsComentario().startsWith(oConfiguracion.mFecha() + " "));
    }

    @Test
    public void mGuardaSoloLosUltimos50() {
        Main main = mAbrirMain();
        // Writes LIMITE_LOG plus 10 entries, 60 with a limit of 50. The ten oldest are dropped, so
        // index 0 holds log 60 and index 49 holds log 11.
        for (int i = 1; i <= ObjConfiguracion.LIMITE_LOG + 10; i++)
            ObjSesion.getInstance().getLibLog().mLog("Prueba", "log " + i);
        ArrayList<ObjLog> lstLog = ObjConfiguracion.getInstance(main).getLstLog();
        assertEquals(50, lstLog.size());
        assertEquals("log 60", lstLog.get(0).getsDescripcion());
        assertEquals("log 11", lstLog.get(49).getsDescripcion());
    }

    @Test
    public void mPantallaListaComparteYBorra() {
        Main main = mAbrirMain();
        ObjSesion.getInstance().getLibLog().mLog("Prueba", "mensaje", "extra");
        main.onOptionsItemSelected(new RoboMenuItem(11));
        // Bitacora is built from whatever intent Main started for menu item 11.
        Bitacora b = Robolectric.buildActivity(Bitacora.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(b);
        assertEquals("Log", b.getSupportActionBar().getTitle());

        ViewGroup llContenido = (ViewGroup) b.findViewById(R.id.tbHerramientas).getParent();
        // The list is taken as the second child of the toolbar's parent layout, so this depends on
        // the layout's child order.
        RecyclerView rvLog = (RecyclerView) llContenido.getChildAt(1);
        // Laying the list out at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        rvLog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rvLog.layout(0, 0, 1080, 1920);
        assertEquals(oConfiguracion.getLstLog().size(), rvLog.getAdapter().getItemCount());
        View vFila = rvLog.findViewHolderForAdapterPosition(0).itemView;
        // A row shows the entry's comment as its name, its name as the description, and its
        // description and content joined by a space.
        assertEquals(oConfiguracion.getLstLog().get(0).getsComentario(), ((TextView) vFila.findViewById(R.id.lblNombre)).getText().toString());
        assertEquals("Prueba", ((TextView) vFila.findViewById(R.id.lblDescripcion)).getText().toString());
        assertEquals("mensaje extra", ((TextView) vFila.findViewById(R.id.lblComentario)).getText().toString());

        // Menu item 1 shares the whole log text through a chooser titled with the configuration's
        // share text.
        b.onOptionsItemSelected(new RoboMenuItem(1));
        Intent iCompartir = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, iCompartir.getAction());
        assertEquals(oConfiguracion.getsCompartirCon(), iCompartir.getStringExtra(Intent.EXTRA_TITLE));
        Intent iTexto = iCompartir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(oConfiguracion.getsLog(), iTexto.getStringExtra(Intent.EXTRA_TEXT));

        b.findViewById(R.id.btnFlotante).performClick();
        mEsperar();
        // The floating button asks for confirmation; accepting it empties both the list and the
        // stored log text.
        AlertDialog dBorrar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(oConfiguracion.getsBorrarLog(), ((TextView) dBorrar.findViewById(android.R.id.message)).getText().toString());
        dBorrar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        mEsperar();
        assertEquals(0, rvLog.getAdapter().getItemCount());
        assertEquals("", oConfiguracion.getsLog());
    }
}
