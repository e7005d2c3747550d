package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class StartTimerCompletionListener implements MediaPlayer.OnCompletionListener {
     final StartTimerClickListener parent;

     StartTimerCompletionListener(StartTimerClickListener parent) {
         this.parent = parent;
     }

    /**
     * Settles the round only after the countdown sound has finished.
     */
    public void onCompletion(MediaPlayer mp) {
        this.parent.play.settleRound();
    }
}
