/*
 * Turns a view click into a DialogInterface click. It calls the wrapped listener with the
 * PromptDialog and which = 0, then closes the dialog.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener {

    final PromptDialog dialog;
    private final DialogInterface.OnClickListener listener;

    DialogNegativeListener(PromptDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(this.dialog, 0);
        // The listener runs first and may already have closed the dialog, so dismiss is called
        // only if the dialog is still showing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
