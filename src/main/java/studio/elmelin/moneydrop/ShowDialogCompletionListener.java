/*
 * Shows the given prompt dialog once the media player finishes, so the dialog appears only after
 * its sound ends.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class ShowDialogCompletionListener implements MediaPlayer.OnCompletionListener {
     final Play play;
     private final PromptDialog dialog;

     ShowDialogCompletionListener(Play play, PromptDialog dialog) {
         this.play = play;
         this.dialog = dialog;
     }

    public void onCompletion(MediaPlayer mp) {
        this.dialog.show();
    }
}
