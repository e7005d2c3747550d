/*
 * Keeps Main's nickname dialog coming back while no nickname has been entered.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;
import android.widget.Toast;

class NicknameDismissListener implements DialogInterface.OnDismissListener {

    final Main main;

    NicknameDismissListener(Main main) {
        this.main = main;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        // An empty typedNickname at dismissal shows the nicknamebotrong toast and opens the same
        // dialog again.
        if (this.main.typedNickname.length() == 0) {
            Toast.makeText(this.main.context,
                    this.main.getString(R.string.nicknamebotrong), Toast.LENGTH_SHORT)
                    .show();
            // Each dismissal with empty input repeats this, so the dialog keeps returning until a
            // name is typed.
            this.main.nicknameDialog.show();
        }
    }
}
