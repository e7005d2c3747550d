/*
 * Animation callback for Main's logo. When the animation ends, it applies the logo's current
 * layout parameters again; start and repeat do nothing.
 */
package studio.elmelin.moneydrop;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class LayoutAnimationListener implements Animation.AnimationListener {

    final Main main;

    LayoutAnimationListener(Main main) {
        this.main = main;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.main.logoView
                .getLayoutParams();

        // Passing back the same params object makes the view request a new layout pass.
        this.main.logoView.setLayoutParams(lp);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
