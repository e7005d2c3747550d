// Stand-in for Google Mobile Ads' InterstitialAd: a load answers on the main thread after loadAd
// has returned, to the listener set by then: loaded when the device is online, else
// onAdFailedToLoad(2), the network error; nothing else fails. show() shows nothing and uses the
// ad up until the next load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = request.answer(context, listener));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
