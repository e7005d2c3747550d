/*
 * Dialog click listener that ignores every click.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final Main main;

    NoOpDialogListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
