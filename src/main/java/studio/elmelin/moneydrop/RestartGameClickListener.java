/*
 * On a dialog click, restores PRIZE to the last winnings, shares a screenshot, sets the underdog
 * flag and hides the top pane.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class RestartGameClickListener implements DialogInterface.OnClickListener {
    final Play game;

    RestartGameClickListener(Play play) {
        this.game = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        game.PRIZE = game.lastWinnings;
        game.shareScreenshot();
        game.isUnderDog = true;
        game.hideTopPane();
    }
}
