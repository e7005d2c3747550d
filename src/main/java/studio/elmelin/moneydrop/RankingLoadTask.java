/*
 * Loads the leaderboard for Ranking. onPreExecute shows a progress dialog. doInBackground builds a
 * time value, encrypts it with the package name and asks ScoreService for rankings under the
 * stored member id. onPostExecute closes the dialog, parses the JSON reply into MemberScore
 * entries and sets a RankingAdapter on rankList. If the reply is empty, it shows a connection
 * error toast instead.
 */
package studio.elmelin.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.elmelin.model.MemberScore;

class RankingLoadTask extends AsyncTask<Void, Void, String> {

	ProgressDialog progressDialog;
	final Ranking ranking;

	RankingLoadTask(Ranking ranking) {
		this.ranking = ranking;
	}

	@Override
	protected String doInBackground(Void... params) {
		String listRank = "";
		try {
			studio.elmelin.storage.ScoreService ls = new studio.elmelin.storage.ScoreService();
			String times = "";
			// A non-zero AppLocale.startTime holds a known offset, so server time is computed
			// locally as now minus that offset, with no extra request. Otherwise it is fetched.
			if (studio.elmelin.storage.AppLocale.startTime != 0) {
				times = ""
						+ (System.currentTimeMillis() - studio.elmelin.storage.AppLocale.startTime);
			} else {
				times = ls.fetchTimes();
			}
			String params2 = studio.elmelin.storage.Encryptor.encrypt(
					studio.elmelin.storage.AppLocale.packageName, times);
			String memberId = studio.elmelin.storage.AppHelper.getString(
					this.ranking.context,
					studio.elmelin.storage.AppHelper.MEMBERID_KEY);
			listRank = ls.fetchRankings(this.ranking.context, memberId, params2);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception leaves the empty string, which showRanking treats as a connection error.
		return listRank;
	}
	
	protected void showRanking(String listRank){
		// Relies on onPreExecute having created progressDialog; it is dismissed whether or not
		// parsing succeeds.
		progressDialog.dismiss();
		try {
			if (listRank.length() > 0) {
				
				ArrayList<MemberScore> entries = new ArrayList<MemberScore>();
				JSONObject jsonS = new JSONObject(listRank);
				// 1000 is used when Rank is an empty string. A non-numeric Rank throws, and the
				// list is left as it was.
				int rank = 1000;
				String curRank = jsonS.getString("Rank");
				if (curRank.length() > 0) {
					rank = Integer.valueOf(curRank);
				}
				JSONArray arrayRanking = jsonS.getJSONArray("RankTable");
				if (arrayRanking.length() > 0) {
					for (int i = 0; i < arrayRanking.length(); i++) {
						JSONObject objRanking = arrayRanking.getJSONObject(i);
						MemberScore memScore = new MemberScore();
						memScore.setId(objRanking.getInt("Rank"));
						memScore.setName(objRanking.getString("Name"));
						memScore.setScoreNegative(objRanking
								.getInt("ScoreNegative"));
						memScore.setScorePositive(objRanking
								.getInt("ScorePositive"));
						entries.add(memScore);
					}
	
				}
				// Built even when RankTable is empty, so the list is cleared to no rows.
				RankingAdapter adapter = new RankingAdapter(ranking, this.ranking.context, entries, rank);
				this.ranking.rankList.setAdapter(adapter);
			} else {
				Toast.makeText(this.ranking.context,
						this.ranking.getString(R.string.loiketnoi), Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			// A malformed reply is only logged, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		showRanking(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(this.ranking.context);
		progressDialog.setMessage(this.ranking.getString(R.string.dangtai));
		progressDialog.show();
	}
}
