package top.selvizo.misnotas.objeto;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob helper: banners for the dialogs and the interstitial shown after opening a note or list.
 * It works on the activity last given to setActivity (ObjSesion passes each activity that comes to
 * the front).
 */
public class ObjAnuncio {
    private Activity oActivity;
    private InterstitialAd oIntersticial;

    public ObjAnuncio(Activity oActivity) {
        setActivity(oActivity);
    }

    /**
     * Keeps the activity and starts loading an interstitial for it.
     */
    public void setActivity(Activity oActivity) {
        this.oActivity = oActivity;
        // A new interstitial replaces the old one on every call, so one already loaded for the
        // previous activity is dropped.
        oIntersticial = new InterstitialAd(oActivity);
        oIntersticial.setAdUnitId(ObjLenguaje.PUB_INTERS_ADMOB);
        // Loading is asynchronous; a call to mMuestraPublicidad right after this may find nothing
        // loaded.
        oIntersticial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A new banner of the given ad unit (e.g. ObjLenguaje.PUB_BANNER_ADMOB), already loading, to
     * be added to a container.
     */
    public View mPublicidad(String sIdBloque) {
        // The banner is tied to the activity current at the time of the call.
        AdView adView = new AdView(oActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(sIdBloque);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise nothing happens.
     */
    public void mMuestraPublicidad() {
        // Once shown, nothing here loads another; the next one comes only with the next
        // setActivity.
        if (oIntersticial.isLoaded()) {
            oIntersticial.show();
        }
    }
}
