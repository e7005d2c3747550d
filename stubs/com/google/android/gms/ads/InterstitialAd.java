// Stand-in for Google Mobile Ads' InterstitialAd: a load succeeds at once and tells the listener
// set at that moment; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.b();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
