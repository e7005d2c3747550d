/*
 * Turns a view click on the positive button into a DialogInterface click. It passes the
 * PromptDialog and which = 0 to the wrapped listener, then closes the dialog.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {

    final PromptDialog dialog;
    private final DialogInterface.OnClickListener listener;

    DialogPositiveListener(PromptDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(this.dialog, 0);
        // The dialog is dismissed only if the listener left it showing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
