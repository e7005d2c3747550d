/*
 * Handles confirming Ranking's nickname dialog. It copies the typed text into ranking.nickname
 * and, if it is not empty, starts a RankingSubmitTask with a progress dialog.
 */
package studio.elmelin.moneydrop;

import android.content.DialogInterface;

class NicknameConfirmListener implements DialogInterface.OnClickListener {

    final Ranking ranking;

    NicknameConfirmListener(Ranking ranking) {
        this.ranking = ranking;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.ranking.nickname = this.ranking.dialog.input.getText().toString();
        // An empty nickname starts no task, so nothing is sent.
        if (this.ranking.nickname.length() > 0) {
            new RankingSubmitTask(this.ranking, true).execute();
        }
    }
}
