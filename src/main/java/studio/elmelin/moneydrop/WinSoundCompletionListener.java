/*
 * Shows the win dialog once the winning sound finishes, reaching the game through the result
 * dialog listener that started it.
 */
package studio.elmelin.moneydrop;

import android.media.MediaPlayer;

class WinSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ResultDialogClickListener clickListener;

    WinSoundCompletionListener(ResultDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onCompletion(MediaPlayer mp) {
        clickListener.game.showWinDialog();
    }
}
