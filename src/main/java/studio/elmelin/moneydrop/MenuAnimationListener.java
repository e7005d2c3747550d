package studio.elmelin.moneydrop;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {

    final Main main;

    MenuAnimationListener(Main main) {
        this.main = main;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Without a member id the player is asked for a nickname once the menu is in.
        if (this.main.memberId.length() == 0) {
            this.main.showNicknameDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.main.menuLayout.setVisibility(View.VISIBLE);
    }
}
