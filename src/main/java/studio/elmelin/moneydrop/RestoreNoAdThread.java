/*
 * Queries the in-app billing service (API version 3) on a background thread. It first looks up the
 * "no.advertising" product and keeps its product id and price on Main. It then lists owned in-app
 * purchases and saves the noAd preference as true when that product is among them. Remote and JSON
 * errors are printed and end the thread.
 */
package studio.elmelin.moneydrop;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import studio.elmelin.storage.AppHelper;

class RestoreNoAdThread extends Thread {
    final Main main;

    RestoreNoAdThread(Main main) {
        this.main = main;
    }

    public void run() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("no.advertising");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = main.billingService.getSkuDetails(3, main.getPackageName(), "inapp", querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            // Code 0 means success in the billing API. On any other code the details are skipped,
            // but the purchase check below still runs.
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");

                // Each entry overwrites productId and price, so the last entry returned is the one
                // kept.
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    main.productId = sku;
                    String price = object.getString("price");
                    main.price = price;
                }
            }

            Bundle ownedItems = main.billingService.getPurchases(3, main.getPackageName(), "inapp", (String) null);

            response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                // The item and purchase-data lists are read by the same index, so entry i of each
                // must describe the same purchase. Each product match only sets the same flag
                // again.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    String sku = ownedSkus.get(i);

                    if (skuList.contains(sku)) {
                        AppHelper.saveBoolean(main.context, "noAd", true);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
