// Stand-in for Facebook Audience Network's banner AdView: an empty view; a() (load) does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Loads the banner. */
    public void a() {
    }
}
