/*
 * Uploads the ad loaded and failed counters for a registered member to the score server on a
 * background thread. It returns early when no member id is stored or both counters are zero or
 * below. Otherwise it builds an encrypted time value the same way RankingLoadTask does. It sends
 * that value with both counters, the display country and Main.publicIp.
 */
package studio.elmelin.moneydrop;

import studio.elmelin.storage.AppHelper;

class StatsReportThread extends Thread {

    final Main main;

    StatsReportThread(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        String memberId = AppHelper.getString(
                this.main.context, AppHelper.MEMBERID_KEY);
        if (memberId.length() <= 0) {
            return;
        }

        int loaded = 0;
        int failed = 0;
        // Missing or non-numeric counters count as 0. If adLoaded fails to parse, adFail is
        // never read.
        try {
            loaded = Integer.parseInt(AppHelper.getString(this.main, "adLoaded"));
            failed = Integer.parseInt(AppHelper.getString(this.main, "adFail"));
        } catch (Exception e) {
        }

        if (loaded <= 0 && failed <= 0) {
            return;
        } else {
            try {
                studio.elmelin.storage.ScoreService ls = new studio.elmelin.storage.ScoreService();
                String times = "";
                // Reuses the server-time offset when it is known, which avoids an extra fetch.
                if (studio.elmelin.storage.AppLocale.startTime != 0) {
                    times = ""
                            + (System.currentTimeMillis() - studio.elmelin.storage.AppLocale.startTime);
                } else {
                    times = ls.fetchTimes();
                }
                String params2 = studio.elmelin.storage.Encryptor.encrypt(
                        studio.elmelin.storage.AppLocale.packageName, times);
                // getDisplayCountry gives the country name in the device language; it can be empty
                // if the locale has no country.
                String locale = this.main.getResources()
                        .getConfiguration().locale.getDisplayCountry();
                // The counters are sent as strings, with failed before loaded.
                ls.uploadAdsLogs(params2, memberId,
                        "" + failed, "" + loaded,
                        locale, Main.publicIp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
