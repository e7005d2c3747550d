/*
 * Tests buying the ad-free item through the billing service that AppTest binds where Main looks
 * for the store. Main fetches the price before the buy button is used, and a purchase starts the
 * store's intent with request code 1001. Only an OK result carrying the product data sets the
 * saved noAd flag, disables buying and leaves later Main instances without an ad view. An item the
 * store already reports as owned is restored on connect, and without payment nothing changes.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StoreBillingService;
import studio.elmelin.storage.AppHelper;

public class PurchaseTest extends AppTest {

    @Test
    public void buyingRemovesTheAds() {
        String[] asked = new String[1];
        // The subclass records which sku Main asks to buy, then answers as the base service does.
        bindStore(new StoreBillingService(app) {
            @Override
            public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
                asked[0] = sku;
                return super.getBuyIntent(version, pkg, sku, type, payload);
            }
        });
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        // The buy dialog shows the store's price, so the test waits until Main has it.
        await(() -> main.price != null);
        main.buyButton.performClick();
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.purcharse) + " " + StoreBillingService.PRICE, dialog.messageView.getText().toString());
        dialog.okButton.performClick();
        assertEquals(StoreBillingService.SKU, asked[0]);
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        assertEquals(1001, request.requestCode);
        // Starting the purchase does not by itself remove the ads.
        assertFalse(AppHelper.getBoolean(app, "noAd"));

        shadowOf(main).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"no.advertising\"}"));
        // The flag and button are checked only after a pause and resume that follow the purchase
        // result.
        controller.pause().resume();
        assertTrue(AppHelper.getBoolean(app, "noAd"));
        assertFalse(main.buyButton.isEnabled());

        Main again = Robolectric.buildActivity(Main.class).setup().get();
        // A Main created after the purchase leaves the ad container empty; without a purchase it
        // holds one view.
        assertEquals(0, ((RelativeLayout) again.findViewById(R.id.adViewContainer)).getChildCount());
    }

    @Test
    public void anOwnedItemIsRestoredOnConnect() {
        store.addOwned(StoreBillingService.SKU);
        Robolectric.buildActivity(Main.class).setup().get();
        await(() -> AppHelper.getBoolean(app, "noAd"));
    }

    @Test
    public void unpaidNothingChanges() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        await(() -> main.price != null);
        // The extra wait gives any late purchase handling time to run before the test asserts that
        // nothing changed.
        Thread.sleep(200);
        assertFalse(AppHelper.getBoolean(app, "noAd"));
        assertTrue(main.buyButton.isEnabled());
        assertEquals(1, ((RelativeLayout) main.findViewById(R.id.adViewContainer)).getChildCount());
    }
}
