/*
 * Runs on a background thread to fetch the server time, then a JSON list of per-country database
 * versions. For the entry matching the stored language, it downloads that country's database file
 * when Status is nonzero and its Version differs from the version saved locally. Any exception is
 * printed and the thread simply ends.
 */
package studio.elmelin.moneydrop;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;
import studio.elmelin.storage.Encryptor;
import studio.elmelin.storage.FileDownloader;
import studio.elmelin.storage.ScoreService;

public class DatabaseUpdateThread extends Thread {

    final Main main;

    public DatabaseUpdateThread(Main main) {
        this.main = main;
    }

    public void run() {
        try {
            ScoreService scoreService = new ScoreService();
            String serverTime = scoreService.fetchTimes();
            // The offset is local clock minus server time. For example, local 5000 and server 3000
            // give 2000. A non-numeric reply throws here, and the whole update is skipped.
            AppLocale.startTime = System.currentTimeMillis() - Long.valueOf(serverTime);
            String encryptedServerTime = Encryptor.encrypt(AppLocale.packageName, serverTime);
            String json = scoreService.fetchDbVersion(encryptedServerTime);
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String country = jsonObject.getString("CountryCode");
                String version = jsonObject.getInt("Version") + "";
                // Version was turned into a string above so that it can be compared with the saved
                // string. Only a successful download records the version and sets the lowercase
                // "update" flag, so a failed download is retried on the next run.
                if (country.equalsIgnoreCase(AppHelper.getString(main.context, AppHelper.LANGUAGE_KEY))
                        && jsonObject.getInt("Status") != 0
                        && !AppHelper.getString(main, "version" + country).equals(version)) {

                    boolean success = FileDownloader.downloadFile(jsonObject.getString("File"),
                            main.getFilesDir() + "/db." + country.toLowerCase());

                    if (success) {
                        AppHelper.saveString(main, "version" + country, version);
                        AppHelper.saveBoolean(main, "update" + country.toLowerCase(), true);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
