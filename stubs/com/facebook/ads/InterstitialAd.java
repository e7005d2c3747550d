// Stand-in for Facebook Audience Network's interstitial ad: loadAd() loads at once, isAdLoaded()
// tells whether it is loaded, show() shows nothing and uses the ad up until the next load.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
