// Stand-in for com.google.android.gms.ads.AdSize (the real library is not served here): only the
// standard 320x50 dp banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int iAncho;
    private final int iAlto;

    public AdSize(int iAncho, int iAlto) {
        this.iAncho = iAncho;
        this.iAlto = iAlto;
    }
}
