package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
     final Play play;

     RetryDialogClickListener(Play play) {
         this.play = play;
     }

    /**
     * An empty member id defers to Play.showDialog. Otherwise the activity closes only when
     * maybeAskRate returns false.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.play.memberId.length() <= 0) {
            this.play.showDialog(new RetryButtonClickListener(this));
        } else if (!this.play.maybeAskRate()) {
            this.play.finish();
        }
    }
}
