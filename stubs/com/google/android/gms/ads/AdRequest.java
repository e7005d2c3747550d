// Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served here): an empty request that
// loads when the device has an active, connected network and fails with the network error 2 when
// it has none; nothing else fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener, if any, how the load went: onAdLoaded(), or onAdFailedToLoad(2) offline. */
    boolean answer(Context context, AdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean loaded = network != null && network.isConnected();
        if (listener != null) {
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        }
        return loaded;
    }
}
