/*
 * Starts an in-app purchase when a dialog button is clicked. It asks Main's billing service for a
 * buy intent for productId, then launches that intent with request code 1001. The result comes
 * back to Main as an activity result.
 */
package studio.elmelin.moneydrop;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

class PurchaseClickListener implements DialogInterface.OnClickListener {

    final Main main;

    PurchaseClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null billingService or a missing BUY_INTENT throws an unchecked exception. The last
        // catch takes it and shows nothing.
        try {
            // By position, the third argument is the product id, taken from productId, and
            // the fifth, the current time in milliseconds, is the payload.
            Bundle buyIntentBundle = this.main.billingService.getBuyIntent(3,
                    this.main.getPackageName(), this.main.productId, "inapp",
                    "" + System.currentTimeMillis());

            PendingIntent pendingIntent = buyIntentBundle
                    .getParcelable("BUY_INTENT");
            // Request code 1001 lets Main recognise this purchase when the result arrives. The
            // three zeros pass no extra flags.
            this.main.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                    Integer.valueOf(0));
        } catch (RemoteException e) {
            // Remote call failures and intent sender failures both show the same short toast and
            // log the stack trace.
            Toast.makeText(this.main.context, "Network error.",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            Toast.makeText(this.main.context, "Network error.",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
}
