/*
 * Animation listener that makes a view visible while the animation plays and invisible once it
 * ends. After that, it optionally posts a follow-up action to Play's UI thread.
 */
package studio.elmelin.moneydrop;

import android.view.View;
import android.view.animation.Animation;

class HideThenRunAnimationListener implements Animation.AnimationListener {
     final Play play;
    private final Runnable action;
    private final View view;

     HideThenRunAnimationListener(Play play, View view, Runnable action) {
         this.play = play;
         this.view = view;
         this.action = action;
     }

    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * The view is hidden before the action runs, so the action already sees it as invisible. A
     * null action means the animation ends with only the hide.
     */
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
        if (this.action != null) {
            this.play.runOnUiThread(this.action);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
