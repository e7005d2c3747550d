package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class EndRoundCompletionListenerA implements MediaPlayer.OnCompletionListener {
     final Play play;

     EndRoundCompletionListenerA(Play play) {
         this.play = play;
     }

    /**
     * Hides the top pane once the end-of-round sound finishes.
     */
    public void onCompletion(MediaPlayer mp) {
        this.play.hideTopPane();
    }
}
