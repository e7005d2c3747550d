/*
 * Robolectric tests of the game's rules and server replies: the board draw, money formatting,
 * parsing of the ranking JSON, how Main, Ranking and Play react to a registration result, and the
 * encrypted code an upload sends. Most tasks are driven by hand, calling onPreExecute and then the
 * result handler with a canned reply, so no background step runs. The upload test instead runs
 * UploadTask and decrypts the code found in the server's recorded requests.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import studio.elmelin.model.Board;
import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.AppLocale;
import studio.elmelin.storage.Encryptor;
import studio.elmelin.task.UploadTask;

public class RulesTest extends AppTest {

    @Test
    public void boardDrawsSixteenDistinctTopicsEachWithAQuestion() {
        Board board = new Board();
        board.fillBoard(app);
        // The 8 by 2 grid should hold 16 category ids; the set drops repeats, so any duplicate
        // topic leaves it smaller than 16.
        Set<Integer> topics = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 2; j++) {
                topics.add(board.categories[i][j].getId());
                assertNotNull(board.questions[i][j]);
            }
        }
        assertEquals(16, topics.size());
    }

    @Test
    public void moneyIsShownInBillionsAndMillions() {
        Ranking ranking = Robolectric.setupActivity(Ranking.class);
        // The argument is in millions: 2350 gives 2 billions and 350 millions, and with no
        // billions the text starts with the space before the millions.
        assertEquals("2 bil $ 350 mil $", ranking.formatMoney(2350));
        assertEquals(" 350 mil $", ranking.formatMoney(350));
    }

    @Test
    public void rankingParsing() {
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        Ranking ranking = Robolectric.setupActivity(Ranking.class);
        idle(0);
        String row = "{\"Rank\":1,\"Name\":\"a\",\"ScorePositive\":5,\"ScoreNegative\":1}";
        String[] replies = {"{\"Rank\":\"\",\"RankTable\":[" + row + "," + row + "]}",
            "{\"Rank\":\"2\",\"RankTable\":[" + row + "," + row + "]}"};
        // an empty rank defaults to 1000, which highlights no row; rank 2 is the second row
        int[] highlighted = {-1, 1};
        // Each reply gets a fresh task; a row must have the bg_CurRank colour exactly when its
        // index equals highlighted[k].
        for (int k = 0; k < 2; k++) {
            RankingLoadTask task = new RankingLoadTask(ranking);
            task.onPreExecute();
            task.showRanking(replies[k]);
            for (int i = 0; i < 2; i++) {
                View view = ranking.rankList.getAdapter().getView(i, null, ranking.rankList);
                assertEquals(i == highlighted[k], ((ColorDrawable) view.getBackground()).getColor()
                        == app.getResources().getColor(R.color.bg_CurRank));
            }
        }
        // With the adapter cleared, the null check shows that a table whose row has no Name sets
        // no adapter.
        ranking.rankList.setAdapter(null);
        RankingLoadTask task = new RankingLoadTask(ranking);
        task.onPreExecute();
        task.showRanking("{\"Rank\":\"\",\"RankTable\":[{\"Rank\":1,\"ScorePositive\":5,\"ScoreNegative\":1}]}");
        assertNull(ranking.rankList.getAdapter());
    }

    /** "0", "-1" and "" show their toast and ask again; an id is stored. */
    @Test
    public void registrationResults() {
        String[] results = {"0", "-1", "", "12"};
        int[] toasts = {R.string.coloixayra, R.string.tendatontai, R.string.loiketnoi, 0};
        for (int i = 0; i < results.length; i++) {
            // Cleared each pass so Main starts without an id and the stored-id check sees only
            // this pass's write.
            AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "");
            ShadowToast.reset();
            Main main = Robolectric.buildActivity(Main.class).create().get();
            // No background step runs: memberId is set to the result, which then goes straight to
            // the handler.
            ServerSyncTask sync = new ServerSyncTask(main, true);
            sync.onPreExecute();
            main.memberId = results[i];
            sync.handleResult(results[i]);
            check(toasts[i], results[i], main.nicknameDialog);

            Ranking ranking = Robolectric.setupActivity(Ranking.class);
            RankingSubmitTask submit = new RankingSubmitTask(ranking, true);
            submit.onPreExecute();
            ranking.memberId = results[i];
            // Unless handling swaps in a new dialog, check gets null and a toast case fails, so
            // asking again means showing a fresh dialog.
            PromptDialog before = ranking.dialog;
            submit.onPostExecute(results[i]);
            check(toasts[i], results[i], ranking.dialog == before ? null : ranking.dialog);

            // Cleared again, since for "12" both earlier passes stored it, so Play also starts
            // without an id.
            AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "");
            Play play = Robolectric.setupActivity(Play.class);
            boolean[] continued = {false};
            play.showDialog(v -> continued[0] = true);
            before = play.dialog;
            PlayRequestTask request = new PlayRequestTask(play, true);
            request.onPreExecute();
            play.memberId = results[i];
            request.onPostExecute(results[i]);
            // Play goes on after a connection error too; "0" and "-1" ask again
            assertEquals(i >= 2, continued[0]);
            assertEquals(i < 2, play.dialog != before);
        }
    }

    /**
     * A toast case needs that toast as the latest and a showing dialog; the id case needs the
     * result saved as the member id.
     */
    private void check(int toast, String result, PromptDialog askedAgain) {
        if (toast != 0) {
            assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
            assertTrue(askedAgain != null && askedAgain.isShowing());
        } else {
            assertEquals(result, AppHelper.getString(app, AppHelper.MEMBERID_KEY));
        }
    }

    @Test
    public void uploadCodeCarriesThePackageAndServerTime() throws Exception {
        // A clock-based id singles out this run's upload among the recorded calls; the last match
        // is kept.
        String member = "" + (2000000 + System.nanoTime() % 1000000);
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, member);
        // startTime lies 123456789 ms back, so the code's second field should be about that,
        // within 5000 ms.
        AppLocale.startTime = System.currentTimeMillis() - 123456789L;
        new UploadTask(app, 40, 160).execute();
        Map<String, String> upload = null;
        for (Map<String, String> r : server.requests("MemberScore_Upload_Mutil")) {
            if (member.equals(r.get("memberId"))) {
                upload = r;
            }
        }
        assertEquals("40", upload.get("scorePositive"));
        assertEquals("160", upload.get("scoreNegative"));
        String[] plain = decrypt(upload.get("code")).split("\\|");
        assertEquals("studio.elmelin.moneydrop", plain[0]);
        assertTrue(Math.abs(Long.parseLong(plain[1]) - 123456789L) < 5000);
        assertEquals("studio.elmelin.moneydrop|42", decrypt(Encryptor.encrypt(AppLocale.packageName, "42")));
        AppLocale.startTime = 0;
    }

    /**
     * Base64 without wraps, then triple DES in ECB mode with PKCS7 padding, keyed by the MD5
     * digest of a fixed UTF-8 string.
     */
    static String decrypt(String code) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest("YOUR_ENCRYPTION_KEY".getBytes("UTF-8")), "DESede"));
        return new String(cipher.doFinal(Base64.decode(code, Base64.NO_WRAP)), "UTF-8");
    }
}
