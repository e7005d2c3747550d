package studio.elmelin.moneydrop;

import android.view.View;

class ExitButtonClickListener implements View.OnClickListener {
     final ExitDialogClickListener exitDialog;

     ExitButtonClickListener(ExitDialogClickListener exitDialog) {
         this.exitDialog = exitDialog;
     }

    /**
     * Same rule as the dialog path: the rating check applies from question 5 on, and the activity
     * finishes unless the rating prompt is shown.
     */
    public void onClick(View view) {
        if (this.exitDialog.play.questionNumber < 5 || !this.exitDialog.play.maybeAskRate()) {
            this.exitDialog.play.finish();
        }
    }
}
