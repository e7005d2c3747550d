/*
 * Handles confirming Main's nickname dialog. It stores the typed text in main.typedNickname and,
 * if it is not empty, starts a ServerSyncTask with true.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class NicknameDialogListener implements DialogInterface.OnClickListener {

    final Main main;

    NicknameDialogListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.main.typedNickname = this.main.nicknameDialog.input.getText().toString();
        // Empty input is kept as typedNickname but triggers no sync.
        if (this.main.typedNickname.length() > 0) {
            new ServerSyncTask(this.main, true).execute();
        }
    }
}
