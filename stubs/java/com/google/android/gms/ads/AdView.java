// Stand-in for com.google.android.gms.ads.AdView (the real library is not served here): a plain
// view that never loads an ad, so it draws nothing and takes no room in its container.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize oAdSize;
    private String sAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize oAdSize) {
        this.oAdSize = oAdSize;
    }

    public void setAdUnitId(String sAdUnitId) {
        this.sAdUnitId = sAdUnitId;
    }

    /**
     * Does nothing: no ad is ever served here.
     */
    public void loadAd(AdRequest oAdRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 0x0; the real AdView takes its ad's size.
        setMeasuredDimension(0, 0);
    }
}
