/*
 * Finishes the Play activity when the dialog button it is attached to is pressed, whichever button
 * that is.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
     final Play play;

     CloseDialogClickListener(Play play) {
         this.play = play;
     }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.play.finish();
    }
}
