package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class TopicOneCompletionListener implements MediaPlayer.OnCompletionListener {
     final Play play;

     TopicOneCompletionListener(Play play) {
         this.play = play;
     }

    /**
     * Hides the top pane once the topic-choice sound finishes.
     */
    public void onCompletion(MediaPlayer mp) {
        this.play.hideTopPane();
    }
}
