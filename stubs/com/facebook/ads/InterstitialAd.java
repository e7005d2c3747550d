// Stand-in for Facebook Audience Network's interstitial ad: a() loads at once, b() tells whether
// it is loaded, c() shows nothing and uses the ad up until the next load.
package com.facebook.ads;

import android.content.Context;

public class i {

    private boolean loaded;

    public i(Context context, String placementId) {
    }

    public void a() {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
    }
}
