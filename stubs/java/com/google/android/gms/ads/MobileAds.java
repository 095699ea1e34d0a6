// Stand-in for com.google.android.gms.ads.MobileAds (the real library is not served here): hands
// out the one stand-in RewardedVideoAd of the process, so a test can reach the same object the
// activity uses with MobileAds.getRewardedVideoAdInstance(anyContext).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd oRewardedVideoAd;

    private MobileAds() {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (oRewardedVideoAd == null) {
            oRewardedVideoAd = new RewardedVideoAd();
        }
        return oRewardedVideoAd;
    }
}
