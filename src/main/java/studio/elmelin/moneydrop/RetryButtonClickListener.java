/*
 * Closes the Play activity when the retry button is pressed, unless a rating prompt is shown
 * instead.
 */
package studio.elmelin.moneydrop;

import android.view.View;

class RetryButtonClickListener implements View.OnClickListener {
     final RetryDialogClickListener retryDialog;

     RetryButtonClickListener(RetryDialogClickListener retryDialog) {
         this.retryDialog = retryDialog;
     }

    public void onClick(View view) {
        // maybeAskRate returning true is taken to mean it showed a prompt, so the activity stays
        // open for it.
        if (!this.retryDialog.play.maybeAskRate()) {
            this.retryDialog.play.finish();
        }
    }
}
