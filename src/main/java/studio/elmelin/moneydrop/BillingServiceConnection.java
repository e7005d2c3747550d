/*
 * Connects Main to the in-app billing service. On connect it wraps the binder as the billing
 * interface, stores it in main.billingService and starts a RestoreNoAdThread. On disconnect it
 * sets the field back to null.
 */
package studio.elmelin.moneydrop;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {

    final Main main;

    BillingServiceConnection(Main main) {
        this.main = main;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.main.billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);

        // The thread is started after billingService is assigned, so the field is already set when
        // it begins.
        final Thread checkPr = new RestoreNoAdThread(this.main);
        checkPr.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Any later read of billingService sees null until the service reconnects.
        this.main.billingService = null;
    }
}
