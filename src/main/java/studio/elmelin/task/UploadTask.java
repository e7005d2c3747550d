/*
 * Uploads one game's positive and negative scores off the main thread. doInBackground calls
 * upload, which builds an encrypted code from either elapsed time or a server-supplied times
 * value, reads the stored member id and sends both through ScoreService. onPostExecute then calls
 * the empty onResult hook, which subclasses can override.
 */
package studio.elmelin.task;

import android.content.Context;
import android.os.AsyncTask;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;
import studio.elmelin.storage.Encryptor;
import studio.elmelin.storage.ScoreService;

public class UploadTask extends AsyncTask<Void, Void, Void>
{
    private Context context;
    private int scorePositive;
    private int scoreNegative;

    /**
     * コンストラクタ
     */
    public UploadTask(Context paramContext, int paramScorePositive, int paramScoreNegative)
    {
        this.context = paramContext;
        this.scorePositive = paramScorePositive;
        this.scoreNegative = paramScoreNegative;
    }

    protected Void upload(Void[] params)
    {
        try
        {
            ScoreService service = new ScoreService();
            // リクエスト送信するためのユニーク値を生成
            String times = "0";
            // With startTime 1000 and the clock at 4500, times becomes 3500. When startTime is
            // zero, the server value is used instead.
            if (AppLocale.startTime != 0L) {
                times = "" + (System.currentTimeMillis() - AppLocale.startTime);
            }
            else {
                times = service.fetchTimes();
            }
            String code = Encryptor.encrypt(AppLocale.packageName, times);
            // スコアアップロード
            int memberId = Integer.valueOf(AppHelper.getString(this.context, AppHelper.MEMBERID_KEY));
            service.uploadMemberScores(this.context, code, memberId, this.scorePositive, this.scoreNegative);

        }catch (Exception e){
            e.printStackTrace();
        }

        // Always null, since the task carries no result type.
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return upload(params);
    }

    @Override
    protected void onPostExecute(Void params) {
        onResult(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onResult(Void params) {
    }
}
