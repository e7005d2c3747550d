package studio.elmelin.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import studio.elmelin.storage.AppHelper;

/**
 * Fetches the server time. When showDialog is true, it also registers playerName as a member and
 * stores the reply in play.memberId.
 */
public class PlayRequestTask extends AsyncTask<Void, Void, String>{
	
	private String timestamp;
	// IS show ProgressDialog
	private boolean showDialog = false;
	private ProgressDialog progressDialog;

	final Play play;

	public PlayRequestTask(Play play, boolean shouldShowDialog) {
		this.play = play;
		this.showDialog = shouldShowDialog;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		
		new studio.elmelin.storage.Database(this.play).close();
		
		studio.elmelin.storage.ScoreService ls;
		try {
			ls = new studio.elmelin.storage.ScoreService();				
			
			this.timestamp = ls.fetchTimes();

			// startTime is local time minus server time, so now - startTime gives server time
			// later. For example, local 5000 and server 3000 give 2000.
			studio.elmelin.storage.AppLocale.startTime = System.currentTimeMillis()
					- Long.valueOf(this.timestamp);

			// Showdialog only register for the first time
			// Create MEMBER if it's empty or "-1"
			if (showDialog) {
				// Registration runs only when playerName is non-empty and memberId is empty or
				// "-1".
				if ((this.play.playerName.length() > 0)
						&& ((this.play.memberId.length() == 0) || (this.play.memberId
								.equals("-1")))) {

					String params = studio.elmelin.storage.Encryptor.encrypt(
							studio.elmelin.storage.AppLocale.packageName,
							this.timestamp);
					this.play.memberId = ls.registerMember(
							this.play.appContext,
							params, this.play.playerName);
				}
			}

			// Need pause
			Thread.sleep(1000L);

		} catch (Exception e) {
			// Any failure, including a non-numeric timestamp, is only logged, and memberId is
			// returned unchanged.
			e.printStackTrace();
		}

		return this.play.memberId;
	}

	@Override
	protected void onPostExecute(String result) {
		// progressDialog exists only if showDialog was true in onPreExecute.
		if (showDialog) {
			progressDialog.dismiss();
		}
		
		if (this.showDialog) {
			// "0" and "-1" show a toast and reopen the dialog. Other non-empty values are saved
			// under MEMBERID_KEY. Empty shows a toast and continues.
			if (this.play.memberId.length() > 0) {
				if (this.play.memberId.equals("0")) {
					Toast.makeText(this.play.appContext, this.play.getString(R.string.coloixayra),
							Toast.LENGTH_SHORT).show();
					this.play.showDialog(this.play.dialogListener);
				} else if (this.play.memberId.equals("-1")) {
					Toast.makeText(this.play.appContext, this.play.getString(R.string.tendatontai),
							Toast.LENGTH_SHORT).show();
					this.play.showDialog(this.play.dialogListener);
				} else {
					AppHelper.saveString(
							this.play.appContext,
							AppHelper.MEMBERID_KEY, this.play.memberId);
					this.play.dialogListener.onClick(null);
				}
			} else {
				Toast.makeText(this.play.appContext, this.play.getString(R.string.loiketnoi),
						Toast.LENGTH_SHORT).show();
				this.play.dialogListener.onClick(null);
			}
		} else {
			// Without the dialog flow, this task only leads into saveResult.
			this.play.saveResult();
		}
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			progressDialog = new ProgressDialog(this.play.appContext);
			progressDialog.setMessage(this.play.getString(R.string.dangtai));
			progressDialog.show();
		}
	}
}
