// Stand-in for Facebook Audience Network's banner AdView: an empty view of the banner's size;
// loadAd() does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthSpec),
                resolveSize((int) (size.height * density), heightSpec));
    }
}
