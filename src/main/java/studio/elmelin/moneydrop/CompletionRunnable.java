/*
 * Wraps a MediaPlayer completion listener as a Runnable, so the callback can be run later against
 * Play's current music player.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class CompletionRunnable implements Runnable {
     final Play play;
    private final MediaPlayer.OnCompletionListener listener;

     CompletionRunnable(Play play, MediaPlayer.OnCompletionListener listener) {
         this.play = play;
         this.listener = listener;
     }

    public void run() {
        // play.music is read when run() executes, not when the runnable is built, so the player
        // passed in is whichever one is current at that moment.
        this.listener.onCompletion(this.play.music);
    }
}
