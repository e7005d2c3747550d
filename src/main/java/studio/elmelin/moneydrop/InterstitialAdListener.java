package studio.elmelin.moneydrop;

import studio.elmelin.storage.AppHelper;

class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
    final Play game;

    InterstitialAdListener(Play play) {
        this.game = play;
    }

    @Override
    public void a(int errorCode) {
        if (errorCode == 2) {
            AppHelper.incrementAdFail(game);
        }
        super.a(errorCode);
    }

    @Override
    public void b() {
        AppHelper.incrementAdLoaded(game);
        super.b();
    }

}
