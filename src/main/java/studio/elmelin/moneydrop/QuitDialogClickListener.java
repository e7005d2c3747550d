/*
 * Finishes the Play activity when its dialog button is clicked. The which argument is ignored.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class QuitDialogClickListener implements DialogInterface.OnClickListener {
     final Play play;

     QuitDialogClickListener(Play play) {
         this.play = play;
     }

    public void onClick(DialogInterface dialog, int which) {
        this.play.finish();
    }
}
