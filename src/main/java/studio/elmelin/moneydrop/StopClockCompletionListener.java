/*
 * Settles the round through Play.settleRound once the stop-clock sound finishes playing. It
 * reaches Play through its parent listener.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class StopClockCompletionListener implements MediaPlayer.OnCompletionListener {
     final StopClockClickListener parent;

     StopClockCompletionListener(StopClockClickListener parent) {
         this.parent = parent;
     }

    public void onCompletion(MediaPlayer mp) {
        this.parent.play.settleRound();
    }
}
