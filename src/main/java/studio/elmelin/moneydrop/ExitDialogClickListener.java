package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
     final Play play;

     ExitDialogClickListener(Play play) {
         this.play = play;
     }

    /**
     * With no member id, exit goes through Play.showDialog with ExitButtonClickListener.
     * Otherwise maybeAskRate is consulted from question 5 on, and the activity finishes unless
     * the rating prompt is shown.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.play.memberId.length() <= 0) {
            this.play.showDialog(new ExitButtonClickListener(this));
        } else {
            if (this.play.questionNumber < 5 || !this.play.maybeAskRate()) {
                this.play.finish();
            }
        }
    }
}
