/*
 * Reacts to a Google banner load in a PromptDialog. A successful load increments the loaded
 * counter through AppHelper. A failed load builds a Facebook 320x50 banner, adds it to the
 * dialog's adViewContainer and loads it, then shows that container and hides the dialog's adView.
 */
package studio.elmelin.moneydrop;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import studio.elmelin.storage.AppHelper;

class BannerAdListener extends AdListener {

    final PromptDialog dialog;

    BannerAdListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Only the network error increments the failure counter, but every failure swaps in the
        // fallback.
        if (error == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            AppHelper.incrementAdFail(this.dialog.context);
        }
        // Fall back to a Facebook banner
        RelativeLayout adContainer = (RelativeLayout) this.dialog.contentView.findViewById(R.id.adViewContainer);
        // The placement id is read from the banner_ad_fan string resource, and the size is fixed
        // at 320x50.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this.dialog.context,
                this.dialog.context.getString(R.string.banner_ad_fan),
                com.facebook.ads.AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();
        adContainer.setVisibility(View.VISIBLE);
        // The container is shown and adView is hidden, so the new banner takes the ad slot.
        this.dialog.adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        AppHelper.incrementAdLoaded(this.dialog.context);
        super.onAdLoaded();
    }
}
