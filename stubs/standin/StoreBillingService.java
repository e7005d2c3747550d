// Stand-in for the Play Store app's billing service, answering as the store would for an unpaid
// user: it sells "no.advertising", owns nothing unless a test adds it, and its buy intent only
// opens the store's purchase screen; the purchase completes only when a result reaches the app.
package standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBillingService extends IInAppBillingService.Stub {

    public static final String SKU = "no.advertising";
    public static final String PRICE = "0,99 €";

    private final Context context;
    private final ArrayList<String> owned = new ArrayList<>();

    public StoreBillingService(Context context) {
        this.context = context;
    }

    /** Only a test calls this: the user already owns the item. */
    public void addOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (SKU.equals(sku)) {
                details.add(json(sku, "price", PRICE));
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("productId", sku).putExtra("developerPayload", developerPayload);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String sku : owned) {
            data.add(json(sku, "packageName", packageName));
            signatures.add("");
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE", signatures);
        return result;
    }

    private static String json(String sku, String key, String value) {
        try {
            return new JSONObject().put("productId", sku).put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
