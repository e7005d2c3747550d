package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class EndRoundCompletionListenerB implements MediaPlayer.OnCompletionListener {
     final Play play;

     EndRoundCompletionListenerB(Play play) {
         this.play = play;
     }

    /**
     * Hides the top pane when this sound completes.
     */
    public void onCompletion(MediaPlayer mp) {
        this.play.hideTopPane();
    }
}
