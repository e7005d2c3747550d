/*
 * Click handler for a PromptDialog's confirm button. It dismisses the dialog, then forwards the
 * click to one of the dialog's two listeners.
 */
package studio.elmelin.moneydrop;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final PromptDialog dialog;

    DialogConfirmClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The cancel button's visibility picks the route. If it is visible, negativeListener is
        // called; otherwise positiveListener is called. Both receive which = 0.
        if (dialog.cancelButton.getVisibility() == View.VISIBLE) {
            dialog.negativeListener.onClick(dialog, 0);
        } else {
            dialog.positiveListener.onClick(dialog, 0);
        }
    }
}
