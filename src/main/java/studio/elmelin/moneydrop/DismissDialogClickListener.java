/*
 * Only dismisses the dialog that was clicked. The Play activity keeps running and its game state
 * is left as it is.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
     final Play play;

     DismissDialogClickListener(Play play) {
         this.play = play;
     }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
