// Stand-in for Google Mobile Ads' banner AdView: an empty view. A load answers on the main thread
// after loadAd has returned, to the listener set by then: loaded when the device is online, else
// onAdFailedToLoad(2), the network error; nothing else fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> request.answer(getContext(), listener));
    }
}
