package studio.elmelin.moneydrop;

import studio.elmelin.storage.AppHelper;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final Play game;

    InterstitialAdListener(Play play) {
        this.game = play;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (errorCode == 2) {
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
