package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

/**
 * Shows the dialog once the media player reports the sound has finished.
 */
class WrongSoundCompletionListener implements MediaPlayer.OnCompletionListener {
     final Play play;
     private final PromptDialog dialog;

     WrongSoundCompletionListener(Play play, PromptDialog dialog) {
         this.play = play;
         this.dialog = dialog;
     }

    public void onCompletion(MediaPlayer mp) {
        this.dialog.show();
    }
}
