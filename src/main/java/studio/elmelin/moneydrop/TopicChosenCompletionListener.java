package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class TopicChosenCompletionListener implements MediaPlayer.OnCompletionListener {
     final Play play;

     TopicChosenCompletionListener(Play play) {
         this.play = play;
     }

    /**
     * Hides the top pane once the topic-choice sound finishes.
     */
    public void onCompletion(MediaPlayer mp) {
        this.play.hideTopPane();
    }
}
