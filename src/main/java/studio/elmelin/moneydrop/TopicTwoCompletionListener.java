package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class TopicTwoCompletionListener implements MediaPlayer.OnCompletionListener {
     final Play play;

     TopicTwoCompletionListener(Play play) {
         this.play = play;
     }

    /**
     * Hides the top pane when this sound completes.
     */
    public void onCompletion(MediaPlayer mp) {
        this.play.hideTopPane();
    }
}
