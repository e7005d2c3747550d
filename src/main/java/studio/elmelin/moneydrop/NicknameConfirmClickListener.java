/*
 * Reads the nickname typed in Play's prompt dialog and starts PlayRequestTask once a name is
 * given.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class NicknameConfirmClickListener implements DialogInterface.OnClickListener {
     final Play play;

     NicknameConfirmClickListener(Play play) {
         this.play = play;
     }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.play.playerName = this.play.dialog.input.getText().toString();
        // An empty name only updates playerName, so no request is sent. Any non-empty text, even
        // just a space, starts the task with true.
        if (this.play.playerName.length() > 0) {
            new PlayRequestTask(this.play, true).execute();
        }
    }
}
