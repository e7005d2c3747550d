/*
 * Counts interstitial ad outcomes through AppHelper. Every load increments the loaded counter, but
 * a failure is counted only when it is a network error; both cases still reach the base listener.
 */
package studio.elmelin.moneydrop;

import com.google.android.gms.ads.AdRequest;

import studio.elmelin.storage.AppHelper;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final Play game;

    InterstitialAdListener(Play play) {
        this.game = play;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            AppHelper.incrementAdFail(game);
        }
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        AppHelper.incrementAdLoaded(game);
        super.onAdLoaded();
    }

}
