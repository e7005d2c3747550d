/*
 * Shows the lose dialog once the losing sound finishes, reaching the game through the result
 * dialog listener that started it.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class LoseSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ResultDialogClickListener clickListener;

    LoseSoundCompletionListener(ResultDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onCompletion(MediaPlayer mp) {
        clickListener.game.showLoseDialog();
    }
}
