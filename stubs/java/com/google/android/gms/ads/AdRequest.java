// Stand-in for com.google.android.gms.ads.AdRequest (the real library is not served here): an
// empty request made with new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
