/*
 * Exercises the store screen. Main gets a chosen coin balance on the session user, and its store
 * menu option starts Tienda, whose tabs list unbought products. A row is bought by tapping it and
 * accepting the dialog tagged with the language's download text. The session balance, the footer
 * label, the row counts and ModTienda's purchase count are then compared with their earlier
 * values. The same path covers coin products from another app, rewarded videos, discounts and a
 * short balance, and a restart checks that the balance and purchases persist.
 */
package top.selvizo.misnotas.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FMensaje;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDRecompensa;
import top.selvizo.misnotas.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.misnotas.activity.fragmento.lista.FLPostal;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaFondo;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaLista;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaMoneda;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.modelo.dato.DatTienda;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.ObjTienda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TiendaTest extends PruebaPantalla {
    /**
     * Id of Main's menu item that requests the store.
     */
    private static final int ITM_TIENDA = 5;
    /**
     * Tab indexes inside Tienda; they hold only while every category still has an unbought
     * product, since a fully bought category loses its tab.
     */
    private static final int FONDOS = 0, LISTA = 2, MONEDAS = 4;

    /** Main con iMonedas monedas; su menú abre la tienda. */
    private Tienda mAbrirTienda(int iMonedas) {
        mMain();
        // Sets the balance on the session user after Main is set up; the store opened next is
        // expected to show it in its footer.
        ObjSesion.getInstance().getoUsuario().setiMonedas(iMonedas);
        mMenu(cMain.get(), ITM_TIENDA);
        return mAbrir(cMain.get(), Tienda.class);
    }

    private static int mFilas(Tienda t, int iPestana, Class<? extends Fragment> c) {
        // Counts rows through the adapter once mLista has selected the tab and laid the list out.
        return mLista(t, iPestana, c).getAdapter().getItemCount();
    }

    /** Toca la fila y acepta la confirmación que lleva la etiqueta "Descargar". */
    private static void mComprar(Tienda t, int iPestana, Class<? extends Fragment> c, int iFila) {
        mFila(t, iPestana, c, iFila).performClick();
        // The tap only shows the confirmation, so the test waits before finding that dialog
        // fragment by its tag and pressing its positive button.
        mEsperar();
        mBoton((DialogFragment) t.getSupportFragmentManager().findFragmentByTag(t.oLenguaje.getsDescargar()),
                AlertDialog.BUTTON_POSITIVE);
    }

    private static int mMonedas() {
        return ObjSesion.getInstance().getoUsuario().getiMonedas();
    }

    @Test
    public void mMuestraProductosNoComprados() {
        Tienda t = mAbrirTienda(120);
        String[] sPestanas = {"Fondos", "Imágenes", "Lista", "Postales", "Monedas"};
        assertEquals(sPestanas.length, t.tlPestanas.getTabCount());
        for (int i = 0; i < sPestanas.length; i++)
            assertEquals(sPestanas[i], t.tlPestanas.getTabAt(i).getText().toString());
        assertEquals("120 Monedas", t.lblPiePagina.getText().toString());
        // The first background row is Trabajo at 50 coins with the categoria_3 image; two
        // backgrounds are unbought.
        View vFila = mFila(t, FONDOS, FLTiendaFondo.class, 0);
        assertEquals("Trabajo", mTexto(vFila, R.id.lblNombre));
        assertEquals("50 Monedas", mTexto(vFila, R.id.lblPrecio));
        assertEquals(R.drawable.categoria_3, shadowOf(((ImageView) vFila.findViewById(R.id.imaObjeto)).getDrawable()).getCreatedFromResId());
        assertEquals(2, mFilas(t, FONDOS, FLTiendaFondo.class));
        vFila = mFila(t, LISTA, FLTiendaLista.class, 0);
        assertEquals("Fin de semana", mTexto(vFila, R.id.lblNombre));
        assertEquals("Notas para el sábado y el domingo", mTexto(vFila, R.id.lblDescripcion));
        assertEquals("100 Monedas", mTexto(vFila, R.id.lblPrecio));
        vFila = mFila(t, MONEDAS, FLTiendaMoneda.class, 0);
        assertEquals("Mis Recetas", mTexto(vFila, R.id.lblNombre));
        assertEquals("+150 Monedas", mTexto(vFila, R.id.lblPrecio));

        // Comprada la única postal (producto 6), su categoría ya no tiene pestaña.
        ModTienda.getInstance().mGuardarUsuarioTienda(6);
        // Reopening the store from Main after product 6 is bought shows four tabs, so Monedas
        // moves from index 4 to index 3.
        mMenu(cMain.get(), ITM_TIENDA);
        t = mAbrir(cMain.get(), Tienda.class);
        assertEquals(4, t.tlPestanas.getTabCount());
        assertEquals("Monedas", t.tlPestanas.getTabAt(3).getText().toString());
    }

    @Test
    public void mComprarConMonedas() throws Exception {
        Tienda t = mAbrirTienda(100);
        // Purchases are counted first, so the later check depends only on this purchase and not on
        // what the database already held.
        int iCompras = ModTienda.getInstance().mContarUsuarioTienda();
        mComprar(t, FONDOS, FLTiendaFondo.class, 0);      // Trabajo, 50
        // Buying Trabajo for 50 out of 100 leaves 50 coins. The bought row disappears, so Viajes
        // becomes row 0.
        assertEquals(50, mMonedas());
        assertEquals("50 Monedas", t.lblPiePagina.getText().toString());
        assertEquals(1, mFilas(t, FONDOS, FLTiendaFondo.class));
        assertEquals("Viajes", mTexto(mFila(t, FONDOS, FLTiendaFondo.class, 0), R.id.lblNombre));
        assertEquals(iCompras + 1, ModTienda.getInstance().mContarUsuarioTienda());
        // La compra cuenta y pasa por mValidarLogro(4, 1): "Primera compra".
        assertEquals(1, ObjSesion.getInstance().getoContador().getiComprados());
        // A reward dialog is expected to be open in the store after the purchase.
        assertNotNull(mFragmento(t, FDRecompensa.class));

        // De vuelta en Main: pie y perfil con el saldo nuevo.
        t.finish();
        cMain.pause().resume();
        // After a pause and resume, Main's footer and row 1 of the profile counters tab at index 5
        // both show the new balance of 50.
        assertEquals("50 Monedas", cMain.get().lblPiePagina.getText().toString());
        assertEquals("50", mTexto(mFila(cMain.get(), 5, FLPerfilContador.class, 1), R.id.lblValor));

        // Tras reiniciar: el saldo y la compra siguen, y el fondo se ofrece en los ajustes de postal.
        mReiniciarSesion();
        mMenu(mMain(), ITM_TIENDA);
        t = mAbrir(cMain.get(), Tienda.class);
        assertEquals("50 Monedas", t.lblPiePagina.getText().toString());
        assertEquals(1, mFilas(t, FONDOS, FLTiendaFondo.class));
        // The bought background must also reach the postcard settings. Row 0 of tab 3 creates a
        // postcard, menu item 1 opens its settings, and Trabajo is expected at position 1.
        mFila(cMain.get(), 3, FLPostal.class, 0).performClick();
        Postal p = mAbrir(cMain.get(), Postal.class);
        mMenu(p, 1);
        Spinner cbxFondo = mFragmento(p, FDAjustesPostal.class).getDialog().findViewById(R.id.cbxFondo);
        assertEquals("Trabajo", cbxFondo.getItemAtPosition(1));
    }

    @Test
    public void mMonedasDeOtraAplicacion() {
        Tienda t = mAbrirTienda(10);
        // No instalada: se abre su página de la tienda y nada cambia.
        mComprar(t, MONEDAS, FLTiendaMoneda.class, 0);
        // While the other app is not installed, confirming its coin product only starts an
        // ACTION_VIEW intent for its package page, and the balance stays 10.
        Intent intent = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ejemplo.recetas", intent.getDataString());
        assertEquals(10, mMonedas());
        // Instalada: sus 150 monedas se suman y la compra queda registrada.
        PackageInfo oPaquete = new PackageInfo();
        oPaquete.packageName = "com.ejemplo.recetas";
        // Registering a package with that name in Robolectric's package manager makes the same
        // confirmation grant the coins.
        shadowOf(t.getPackageManager()).installPackage(oPaquete);
        mComprar(t, MONEDAS, FLTiendaMoneda.class, 0);
        // 10 plus 150 gives 160. The product leaves the list, so the coins tab has no rows.
        assertEquals(160, mMonedas());
        assertEquals("160 Monedas", t.lblPiePagina.getText().toString());
        assertEquals(0, mFilas(t, MONEDAS, FLTiendaMoneda.class));
    }

    @Test
    public void mVideoConRecompensa() {
        Tienda t = mAbrirTienda(10);
        // The coins menu item asks for confirmation before a video is shown.
        mMenu(t, R.id.itmMonedas);
        mBoton(mFragmento(t, FDConfirmar.class), AlertDialog.BUTTON_POSITIVE);
        // With no video loaded, accepting only shows the no-advert toast and leaves the balance at
        // 10.
        assertEquals(t.oLenguaje.getsNoHayPublicidad(), ShadowToast.getTextOfLatestToast());
        assertEquals(10, mMonedas());
        // El sustituto carga un video que recompensa 25 monedas.
        MobileAds.getRewardedVideoAdInstance(t).mSimularCarga(25, "monedas");
        mMenu(t, R.id.itmMonedas);
        mBoton(mFragmento(t, FDConfirmar.class), AlertDialog.BUTTON_POSITIVE);
        // Once a video is loaded, accepting adds its reward: 10 plus 25 gives 35, shown in the
        // footer along with an FMensaje fragment.
        assertEquals(35, mMonedas());
        assertEquals("35 Monedas", t.lblPiePagina.getText().toString());
        assertNotNull(mFragmento(t, FMensaje.class));
    }

    /**
     * Se cobra el precio con descuento (50 menos 20 % = 40); con menos monedas el mensaje dice
     * cuántas faltan y nada cambia.
     */
    @Test
    public void mPrecioConDescuentoYMonedasInsuficientes() {
        mMain();
        for (ObjTienda o : ModTienda.getInstance().mConsultarTienda())
            if (o.getiId() == 1) {
                // Product 1 gets a 20 percent discount, saved through DatTienda before the store
                // opens so its rows are built with it.
                o.setiDescuento(20);
                new DatTienda().mGuardarTienda(o);
            }
        ObjSesion.getInstance().getoUsuario().setiMonedas(30);
        mMenu(cMain.get(), ITM_TIENDA);
        Tienda t = mAbrir(cMain.get(), Tienda.class);
        View vFila = mFila(t, FONDOS, FLTiendaFondo.class, 0);
        // The row shows the discounted price, 40, while lblCosto keeps the full 50.
        assertEquals("40 Monedas", mTexto(vFila, R.id.lblPrecio));
        assertEquals("50", mTexto(vFila, R.id.lblCosto));
        int iCompras = ModTienda.getInstance().mContarUsuarioTienda();
        mComprar(t, FONDOS, FLTiendaFondo.class, 0);
        // With 30 coins and a price of 40, 10 coins are missing. That number follows the
        // language's needed-coins text, and the balance, rows and purchase count stay unchanged.
        assertEquals(t.oLenguaje.getsMonedasNecesarias() + ": 10", ShadowToast.getTextOfLatestToast());
        assertEquals(30, mMonedas());
        assertEquals(2, mFilas(t, FONDOS, FLTiendaFondo.class));
        assertEquals(iCompras, ModTienda.getInstance().mContarUsuarioTienda());
        ObjSesion.getInstance().getoUsuario().setiMonedas(45);
        // With 45 coins the same row is bought for the discounted 40, leaving 5.
        mComprar(t, FONDOS, FLTiendaFondo.class, 0);
        assertEquals(5, mMonedas());
    }
}
