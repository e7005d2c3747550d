/*
 * Registers the player's nickname when needed, then moves Ranking on to loading the leaderboard.
 * The background step fetches server time and stores the local-minus-server offset in
 * AppLocale.startTime, which RankingLoadTask and StatsReportThread reuse. onPostExecute reads
 * ranking.memberId. A value of "0" or "-1" shows a toast and reopens the nickname dialog, and an
 * empty value shows a connection error. Any other value is saved under MEMBERID_KEY before
 * loadRanking runs.
 */
package studio.elmelin.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import studio.elmelin.storage.AppHelper;

/**
 * Fetches the server time. When showDialog is true, it registers ranking.nickname and stores the
 * reply in ranking.memberId.
 */
public class RankingSubmitTask extends AsyncTask<Void, Void, String>{
	
	private String timestamp;
	// IS show ProgressDialog
	private boolean showDialog = false;
	/**
	 * Created only when showDialog is true, so each dismiss is guarded by the same flag.
	 */
	private ProgressDialog progressDialog;

	final Ranking ranking;

	public RankingSubmitTask(Ranking ranking, boolean shouldShowDialog) {
		this.ranking = ranking;
		this.showDialog = shouldShowDialog;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		
		// A Database is opened and closed at once, before any network work.
		new studio.elmelin.storage.Database(this.ranking).close();
		
		studio.elmelin.storage.ScoreService ls;
		try {
			ls = new studio.elmelin.storage.ScoreService();				
			
			this.timestamp = ls.fetchTimes();

			// If the server returns 1000 and the device clock reads 5000, startTime becomes 4000.
			// Later callers then get server time as now minus startTime.
			studio.elmelin.storage.AppLocale.startTime = System.currentTimeMillis()
					- Long.valueOf(this.timestamp);

			// Showdialog only register for the first time
			// Create MEMBER if it's empty or "-1"
			if (showDialog) {
				// Registration runs only when nickname is non-empty and memberId is empty or "-1".
				if ((this.ranking.nickname.length() > 0)
						&& ((this.ranking.memberId.length() == 0) || (this.ranking.memberId
								.equals("-1")))) {

					String params = studio.elmelin.storage.Encryptor.encrypt(
							studio.elmelin.storage.AppLocale.packageName,
							this.timestamp);
					// The server reply replaces memberId, and onPostExecute reads it as an error
					// code or a new id.
					this.ranking.memberId = ls.registerMember(
							this.ranking.context,
							params, this.ranking.nickname);
				}
			}

			// Need pause
			Thread.sleep(1000L);

		} catch (Exception e) {
			// Failures are only logged, and memberId is returned unchanged.
			e.printStackTrace();
		}

		// onPostExecute ignores this return value and reads ranking.memberId directly.
		return this.ranking.memberId;
	}

	@Override
	protected void onPostExecute(String result) {
		if (showDialog) {
			progressDialog.dismiss();
		}
		
		if (this.showDialog) {
			if (this.ranking.memberId.length() > 0) {
				if (this.ranking.memberId.equals("0")) {
					Toast.makeText(this.ranking.context,
							this.ranking.getString(R.string.coloixayra), Toast.LENGTH_SHORT)
							.show();
					this.ranking.showNicknameDialog();
				} else if (this.ranking.memberId.equals("-1")) {
					Toast.makeText(this.ranking.context,
							this.ranking.getString(R.string.tendatontai), Toast.LENGTH_SHORT)
							.show();
					this.ranking.showNicknameDialog();
				} else {
					AppHelper.saveString(
							this.ranking.context,
							AppHelper.MEMBERID_KEY, this.ranking.memberId);
					this.ranking.loadRanking();
				}
			} else {
				Toast.makeText(this.ranking.context,
						this.ranking.getString(R.string.loiketnoi), Toast.LENGTH_SHORT)
						.show();
				this.ranking.showNicknameDialog();
			}
		} else {
			// Without the dialog flag, no registration check happens and the leaderboard loads
			// straight away.
			this.ranking.loadRanking();
		}
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			progressDialog = new ProgressDialog(this.ranking.context);
			progressDialog.setMessage(this.ranking.getString(R.string.dangtai));
			progressDialog.show();
		}
	}
}
