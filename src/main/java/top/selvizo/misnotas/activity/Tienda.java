/*
 * Shows the store of redeemable products as tabs, with one tab for each product type that has
 * items, and handles buying, coin grants and rewarded-video coins. The store list is queried
 * through ModTienda and kept in the session. The positive click of a confirmation dialog reads the
 * product selected in the session and dispatches on its type id. A purchase saves the user-product
 * record, adjusts the coin balance and refreshes only the affected tab. The selection is then
 * cleared. The footer label always shows the current coin balance.
 */
package top.selvizo.misnotas.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.fragmento.FMensaje;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaFondo;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaImagen;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaLista;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaMoneda;
import top.selvizo.misnotas.activity.fragmento.lista.FLTiendaPostal;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.ModPerfil;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.objeto.ObjLenguaje;

/**
 * Clase {@link Tienda} permite mostrar el listado de productos para canjear
 */
public class Tienda extends App implements RewardedVideoAdListener {
    private final static String TAG = "Tienda";
    //Controladores
    private ModTienda modTienda;
    /**
     * Created in mDatosIniciales and driven through the activity lifecycle. It is loaded again
     * each time a video closes, so a new ad can be ready for the next request.
     */
    private RewardedVideoAd mRewardedVideoAd;
    //Fragmentos
    private FLTiendaFondo flTiendaFondo;
    private FLTiendaImagen flTiendaImagen;
    private FLTiendaLista flTiendaLista;
    private FLTiendaPostal flTiendaPostal;
    private FLTiendaMoneda flTiendaMoneda;
    private FDConfirmar dVideo;

    /**
     * Metodo onCreate que carga el activity con sus valores iniciales
     *
     * @param savedInstanceState Objeto Bundle
     * @category Accion_grafica
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mDatosIniciales must run before addComponentes, because the tab choice reads the store
        // data that mDatosIniciales puts in the session.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tienda);
        mDatosIniciales();
        addComponentes();
    }

    //---------------------------------------------------------------------------------------------

    /**
     * Método encargados de cargar los datos iniciales por diseño o los iniciales.
     */
    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        modTienda = ModTienda.getInstance();
        // The store query goes into the session before any tab is built. mActualizar reloads it
        // the same way after a change.
        oSesion.setLstTienda(modTienda.mConsultarTienda());
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // The first ad is requested here, so one may already be loaded when the user taps the
        // coins item.
        mRewardedVideoAd.loadAd(ObjLenguaje.PUB_BONIFICADO_ADMOB, new AdRequest.Builder().build());
    }

    /**
     * Quien agrega los componentes visuales y sus eventos
     */
    @Override
    public void addComponentes() {
        super.addComponentes();
        getSupportActionBar().setTitle(oLenguaje.getsTienda());

        // All five fragments are created even when their tab is not added, because mActualizar
        // calls them by product type.
        flTiendaFondo = new FLTiendaFondo();
        flTiendaImagen = new FLTiendaImagen();
        flTiendaLista = new FLTiendaLista();
        flTiendaPostal = new FLTiendaPostal();
        flTiendaMoneda = new FLTiendaMoneda();

        // A tab is added only when its type has a count above zero, and tabs keep type order 1 to
        // 5. For example, if type 2 has no items, the tabs are Fondos, Lista, Postales, Monedas,
        // and later positions shift left.
        if (oSesion.mTotalTienda(1) > 0)
            adapter.addFragment(flTiendaFondo, oLenguaje.getsFondos());

        if (oSesion.mTotalTienda(2) > 0)
            adapter.addFragment(flTiendaImagen, oLenguaje.getsImagenes());

        if (oSesion.mTotalTienda(3) > 0)
            adapter.addFragment(flTiendaLista, oLenguaje.getsLista());

        if (oSesion.mTotalTienda(4) > 0)
            adapter.addFragment(flTiendaPostal, oLenguaje.getsPostales());

        if (oSesion.mTotalTienda(5) > 0)
            adapter.addFragment(flTiendaMoneda, oLenguaje.getsMonedas());

        vpPagina.setAdapter(adapter);
        tlPestanas.setupWithViewPager(vpPagina);
        // The footer is the balance followed by the word for coins, for example "120 " plus that
        // word.
        lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
    }

    /**
     * Método donde carga el menú
     *
     * @param menu Instancia de Obejto Menu
     * @see Menu
     * @category Accion_grafica
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_tienda, menu);
        return true;
    }

    /**
     * Este evento se dispara cuando el usuario seleccion un icono
     *
     * @param item Instancia de Obejto Item <p>
     *             Salida de la ventana o confirmación para ver un video por monedas
     * @category Accion_grafica
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the coins item closes the activity. Returning true marks every item
        // as handled.
        if (item.getItemId() != R.id.itmMonedas)
            finish();
        else {
            // The dialog is kept in a field so that onDialogPositiveClick can recognise it by
            // reference.
            dVideo = new FDConfirmar();
            dVideo.setsTitulo(oLenguaje.getsMasMonedas());
            dVideo.setsMensaje(oLenguaje.getsVerVideoPregunta());
            dVideo.show(getSupportFragmentManager(), oLenguaje.getsMonedas());
        }
        return true;
    }

    /**
     * Metodo en donde se ejecutan los métodos que siempre reciben eventos en los diálogos
     *
     * @param fragment Objeto Fragment desde el dialog
     */
    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // The purchase dialog is matched by its fragment manager tag, and the video dialog is
        // matched by identity with dVideo.
        if (fragment == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsDescargar())) {
            try {
                // The discounted cost is compared with coins for types 1 to 4 and with spaces for
                // type 6.
                int iMonedas = oSesion.getoTienda().getiCostoConDescuento();
                switch (oSesion.getoTienda().getiIdTTP()) {
                    case 1: //Fondos
                    case 2: //Imagenes
                    case 3: //Listas
                    case 4: //Postal
                        // For example, with a balance of 30 and a cost of 50, the message reports
                        // 20 more coins needed.
                        if (oUsuario.getiMonedas() >= iMonedas) mDescargarProducto();
                        else mMensaje("Tienda", oLenguaje.getsMonedasNecesarias() + ": " + (iMonedas - oUsuario.getiMonedas()));
                        break;
                    case 5: //Moneda
                        // Coin products grant coins, so no balance check is made.
                        mDescargarMoneda();
                        break;
                    case 6: //Espacio
                        if (oUsuario.getiEspacios() >= iMonedas) mDescargarLimite();
                        else mMensaje("Tienda", oLenguaje.getsEspaciosNecesarias() + ": " + (iMonedas - oUsuario.getiEspacios()));
                        break;
                }
            } catch (Exception e) {
                // On any exception the selection is cleared, so a later click does not reuse a
                // stale product.
                oSesion.setoTienda(null);
                mMensaje("Tienda", e.getMessage());
            }
        } else if (fragment == dVideo) {
            // If no ad has loaded, only a message is shown and no new load is requested here.
            if (mRewardedVideoAd.isLoaded() == true) mRewardedVideoAd.show();
            else mMensaje("Tienda", oLenguaje.getsNoHayPublicidad());
        }
    }

    /**
     * Hace la descarga del producto de la categoria Fondo, Imagen, Lista, Postal
     * <p> EventoDialogo
     */
    private void mDescargarProducto() {
        // A result above zero from saving the user-product record counts as success. Only then is
        // the discounted cost deducted, for example 100 - 40 = 60.
        if (modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId()) > 0) {
            oUsuario.setiMonedas(oUsuario.getiMonedas() - oSesion.getoTienda().getiCostoConDescuento());
            // The profile is backed up after each balance change.
            ModPerfil.getInstance().mGuardarRespaldoPerfilWS();
            lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
            mMensaje("Tienda", "Producto descargado");
            // mActualizar reads the type of the current selection, so it must run before the
            // selection is cleared.
            mActualizar();
            oSesion.setbActualizar(true);
            // The purchase counter is incremented first, so achievement 4 is checked against the
            // new total.
            oContador.setiComprados(oContador.getiComprados() + 1);
            mValidarLogro(4,oContador.getiComprados());
        } else
            mMensaje("Tienda", oLenguaje.getsError());
        // The selection is cleared on both success and failure.
        oSesion.setoTienda(null);
    }

    /**
     * Otorga las monedas con una aplicacion externa
     * <p> EventoDialogo
     */
    private void mDescargarMoneda() {
        // When the linked app is installed, the full cost (not the discounted one) is added once
        // the record is saved, for example 60 + 25 = 85. Otherwise only the product's link is
        // opened and nothing is credited.
        if (oSesion.getoTienda().getoProducto().isInstalado()) {
            if (modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId()) > 0) {
                oUsuario.setiMonedas(oUsuario.getiMonedas() + oSesion.getoTienda().getiCosto());
                ModPerfil.getInstance().mGuardarRespaldoPerfilWS();
                lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
                mMensaje("Tienda", oLenguaje.getsProductoDescargado());
                mActualizar();
                oSesion.setbActualizar(true);
            } else
                mMensaje("Tienda", oLenguaje.getsError());
        } else {
            nAplicacion.mDescargar(oSesion.getoTienda().getoProducto().getsLink());
            oSesion.setbActualizar(true);
        }
        oSesion.setoTienda(null);
    }

    //TODO:Otorga los espacios.
    private void mDescargarLimite() {

    }

    /**
     * Realiza la actualización de cada fragmento que se ha necesitado para no tener
     * que recargar toda la lista.
     */
    private void mActualizar() {
        // The whole store list is reloaded, but only the tab for the product's type is refreshed.
        oSesion.setLstTienda(modTienda.mConsultarTienda());
        switch (oSesion.getoTienda().getiIdTTP()) {
            case 1: //Fondos
                flTiendaFondo.mActualizar();
                break;
            case 2: //Imagenes
                flTiendaImagen.mActualizar();
                break;
            case 3: //Listas
                // The list case also reloads the lists with an empty string and sets the session
                // update flag before refreshing the tab.
                oSesion.setbActualizar(true);
                ModLista.getInstance().mConsultarListas("");
                flTiendaLista.mActualizar();
                break;
            case 4: //Postales
                flTiendaPostal.mActualizar();
                break;
            case 5: //Monedas
                flTiendaMoneda.mActualizar();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The ad is resumed before super, and in onPause and onDestroy the ad is paused or
        // destroyed before super as well.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The session's advert object is pointed at this activity on every resume.
        oSesion.getoAnuncio().setActivity(this);
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new ad is loaded after each close, so the next video request can find one loaded.
        mRewardedVideoAd.loadAd(ObjLenguaje.PUB_BONIFICADO_ADMOB, new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The amount and type come from the reward item. The amount is shown in a dialog and a
        // message, and is then added to the balance.
        int nMonedas = rewardItem.getAmount();
        String sTipo = rewardItem.getType();
        FMensaje fmMensaje = new FMensaje();
        fmMensaje.setsTitulo(oLenguaje.getsRecompensa());
        fmMensaje.setsMensaje(nMonedas + " " + sTipo);
        fmMensaje.show(getSupportFragmentManager(), oLenguaje.getsMasMonedas());
        mMensaje("Tienda", oLenguaje.getsRecompensa() + ": " + nMonedas + " " + sTipo);
        oUsuario.setiMonedas(oUsuario.getiMonedas() + rewardItem.getAmount());
        // The footer is refreshed with the balance that now includes the reward.
        lblPiePagina.setText(oUsuario.getiMonedas() + " " + oLenguaje.getsMonedas());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
