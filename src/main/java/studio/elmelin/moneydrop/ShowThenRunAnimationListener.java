/*
 * Animation listener that makes a view visible when the animation starts and leaves it visible.
 * When it ends, an optional action is posted to Play's UI thread.
 */
package studio.elmelin.moneydrop;

import android.view.View;
import android.view.animation.Animation;

class ShowThenRunAnimationListener implements Animation.AnimationListener {
     final Play play;
    private final Runnable action;
    private final View view;

     ShowThenRunAnimationListener(Play play, View view, Runnable action) {
         this.play = play;
         this.view = view;
         this.action = action;
     }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike HideThenRunAnimationListener, this does not touch the view's visibility at the end. A
     * null action means nothing more happens.
     */
    public void onAnimationEnd(Animation animation) {
        if (this.action != null) {
            this.play.runOnUiThread(this.action);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
