/*
 * Syncs with the score server as an AsyncTask. onPreExecute may show a progress dialog. The
 * background step fetches the server time and, if needed, registers the typed nickname.
 * onPostExecute then routes on the resulting memberId.
 */
package studio.elmelin.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;
import studio.elmelin.storage.Database;
import studio.elmelin.storage.Encryptor;
import studio.elmelin.storage.ScoreService;

public class ServerSyncTask extends AsyncTask {

    private ProgressDialog progressDialog;
    private boolean showDialog;

    private String serverTime;

    final Main main;

    public ServerSyncTask(Main main, boolean showDialog) {
        this.main = main;
        this.showDialog = showDialog;
    }

    protected String checkServerInBackground(Void... params) {
        Database database = new Database(main);
        database.close();

        try {
            ScoreService scoreService = new ScoreService();
            serverTime = scoreService.fetchTimes();
            AppLocale.startTime = System.currentTimeMillis() - Long.valueOf(serverTime);
            // Registration runs only with the dialog flag, a typed nickname, and an empty or "-1"
            // memberId. So after a "-1" result, the next attempt registers again.
            if (showDialog && main.typedNickname.length() > 0 && (main.memberId.length() == 0 || main.memberId.equals("-1"))) {
                String encryptedServerTime = Encryptor.encrypt(AppLocale.packageName, serverTime);
                main.memberId = scoreService.registerMember(main.context, encryptedServerTime, main.typedNickname);
            }

            Thread.sleep(1000);
            return main.memberId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // On any failure memberId keeps its earlier value, and handleResult decides from that
        // value alone.
        return main.memberId;
    }

    protected void handleResult(String result) {
        // progressDialog exists only when onPreExecute ran with showDialog set.
        if (showDialog)
            progressDialog.dismiss();

        if (showDialog) {
            // "0" and "-1" each show their own toast and reopen the nickname dialog. An empty id
            // shows a third toast. Any other id is saved under MEMBERID_KEY before the menu
            // animation starts.
            if (main.memberId.length() > 0) {
                if (main.memberId.equals("0")) {
                    Toast.makeText(main.context, main.getString(R.string.coloixayra), Toast.LENGTH_SHORT).show();
                    main.showNicknameDialog();

                } else if (main.memberId.equals("-1")) {
                    Toast.makeText(main.context, main.getString(R.string.tendatontai), Toast.LENGTH_SHORT).show();
                    main.showNicknameDialog();
                } else {
                    AppHelper.saveString(main.context, AppHelper.MEMBERID_KEY, main.memberId);
                    main.startMenuAnimation();
                }
            } else {
                Toast.makeText(main.context, main.getString(R.string.loiketnoi), Toast.LENGTH_SHORT).show();
                main.showNicknameDialog();
            }
        } else {
            // Without the dialog, the memberId is not checked and the menu starts directly.
            main.startMenuAnimation();

        }
    }

    protected Object doInBackground(Object[] objects) {
        return checkServerInBackground();
    }

    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    protected void onPreExecute() {
        if (showDialog) {
            progressDialog = new ProgressDialog(main.context);
            progressDialog.setMessage(main.getString(R.string.dangtai));
            progressDialog.show();
        }
    }

}
