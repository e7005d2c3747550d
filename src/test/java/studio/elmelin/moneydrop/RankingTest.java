/*
 * Opens the Ranking screen against the test scores server. The online test registers two members
 * under unique names and uploads scores so the player's 1,200 outranks the other's 300. It then
 * checks that only the player's row gets the highlight colour and that the row is first. The other
 * tests cover registering a nickname when no member id is saved, and the achievements tab listing
 * saved game records newest first.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.ScoreService;

public class RankingTest extends AppTest {

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineTableHighlightsThePlayer() {
        AppHelper.saveString(app, AppHelper.LANGUAGE_KEY, "it");
        ScoreService service = new ScoreService();
        String best = "best" + System.nanoTime();
        String me = "me" + System.nanoTime();
        // The other member uploads 300 won and 100 lost, and the player 1,200 won and 0 lost, so
        // the player ranks above.
        service.uploadMemberScores(app, "", Integer.parseInt(service.registerMember(app, "", best)), 300, 100);
        String id = service.registerMember(app, "", me);
        service.uploadMemberScores(app, "", Integer.parseInt(id), 1200, 0);
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, id);

        Ranking ranking = Robolectric.setupActivity(Ranking.class);
        idle(0);
        ListAdapter table = ranking.rankList.getAdapter();
        int mine = -1;
        for (int i = 0; i < table.getCount(); i++) {
            // Each row is built through the adapter; the highlight colour must appear on the
            // player's row and on no other.
            View row = table.getView(i, null, ranking.rankList);
            int color = ((ColorDrawable) row.getBackground()).getColor();
            assertEquals(text(row, R.id.item_txtRankName).equals(me),
                    color == app.getResources().getColor(R.color.bg_CurRank));
            if (text(row, R.id.item_txtRankName).equals(me)) {
                mine = i;
                // 1,200 million won is shown as 1 bil $ 200 mil $, followed by the 0 lost.
                assertEquals("1 bil $ 200 mil $/ 0 mil $", text(row, R.id.item_txtRankScore));
            }
        }
        assertEquals(0, mine);
    }

    @Test
    public void withoutMemberIdTheNicknameIsRegisteredFirst() {
        Ranking ranking = Robolectric.setupActivity(Ranking.class);
        // With no member id saved, Ranking opens the nickname dialog first; once a unique name is
        // accepted, the id is saved and the table gets its adapter.
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        dialog.input.setText("new" + System.nanoTime());
        dialog.okButton.performClick();
        idle(1000);
        assertTrue(AppHelper.getString(app, AppHelper.MEMBERID_KEY).matches("[0-9]+"));
        assertTrue(ranking.rankList.getAdapter() != null);
    }

    @Test
    public void achievementsListTheHistoryNewestFirst() {
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        AppHelper.saveString(app, AppHelper.RECORD_KEY,
                "[{\"thang\":10,\"roi\":190,\"thoigian\":1000},{\"thang\":40,\"roi\":160,\"thoigian\":2000}]");
        Ranking ranking = Robolectric.setupActivity(Ranking.class);
        // The achievements tab hides the online table and shows the history list.
        click(ranking.getWindow().getDecorView(), R.id.llThanhtich);
        assertEquals(View.GONE, ranking.rankList.getVisibility());
        android.widget.ListView history = ranking.findViewById(R.id.lstThanhtich);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("40 mil $/ 160 mil $",
                text(history.getAdapter().getView(0, null, history), R.id.item_txtRankScore));
        assertEquals("10 mil $/ 190 mil $",
                text(history.getAdapter().getView(1, null, history), R.id.item_txtRankScore));
    }
}
