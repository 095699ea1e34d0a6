// Stand-in for com.google.android.gms.ads.InterstitialAd (the real library is not served here): an
// interstitial that never loads, so isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String sAdUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String sAdUnitId) {
        this.sAdUnitId = sAdUnitId;
    }

    public void loadAd(AdRequest oAdRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
