// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (the real library is not served
// here, where it is an interface): a rewarded video that never loads by itself. loadAd() does
// nothing; only a test calling mSimularCarga(iCantidad, sTipo) makes it loaded. show() then plays
// the whole video at once: opened, started, rewarded with that amount and type, completed, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener oListener;
    private boolean bCargado;
    private RewardItem oRecompensa;

    public void setRewardedVideoAdListener(RewardedVideoAdListener oListener) {
        this.oListener = oListener;
    }

    /**
     * Does nothing: no video is ever served here.
     */
    public void loadAd(String sAdUnitId, AdRequest oAdRequest) {
    }

    public boolean isLoaded() {
        return bCargado;
    }

    /**
     * Test hook: marks the video loaded with a reward of iCantidad of sTipo, and tells the
     * listener (if any) it loaded.
     */
    public void mSimularCarga(int iCantidad, String sTipo) {
        oRecompensa = new RewardItem(iCantidad, sTipo);
        bCargado = true;
        if (oListener != null) {
            oListener.onRewardedVideoAdLoaded();
        }
    }

    /**
     * Plays a loaded video: the listener gets opened, started, rewarded, completed and closed, in
     * that order. The video is used up, so it is no longer loaded afterwards. Without a loaded
     * video nothing happens.
     */
    public void show() {
        if (!bCargado) {
            return;
        }
        bCargado = false;
        if (oListener != null) {
            // All run synchronously inside show(), unlike the real SDK, which calls them as the
            // video plays.
            oListener.onRewardedVideoAdOpened();
            oListener.onRewardedVideoStarted();
            oListener.onRewarded(oRecompensa);
            oListener.onRewardedVideoCompleted();
            oListener.onRewardedVideoAdClosed();
        }
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    /**
     * Drops the listener and any loaded video, as the activity is going away.
     */
    public void destroy(Context context) {
        oListener = null;
        bCargado = false;
    }
}
