/*
 * Plays rounds of the Play activity under Robolectric, with sound lengths set by the host setup.
 * start saves the sound setting and opens Play, and chooseTopic taps the first topic and waits for
 * the question. select maps a choice to its on-screen slot, and bet places money with the right
 * button's short and long clicks, presses OK and returns the result dialog. The tests follow a won
 * game to its upload, the one-time money-back help, bet steps and their limits, the rate prompt on
 * leaving, an OK near the time limit, settlement, the back key and per-language databases.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import studio.elmelin.storage.AppHelper;

public class PlayTest extends AppTest {

    static final int[] SCREENS = {R.id.llScreen1, R.id.llScreen2, R.id.llScreen3, R.id.llScreen4};

    Play play;
    View root;
    boolean soundOn;

    Play start() {
        // with sound off, each sound is a 2 s pause; with sound on, the host's clip length
        AppHelper.saveBoolean(app, AppHelper.SOUND_KEY, soundOn);
        play = Robolectric.setupActivity(Play.class);
        root = play.getWindow().getDecorView();
        idle(1000);
        return play;
    }

    /** Chooses the first topic and waits until the question is shown and the countdown runs. */
    void chooseTopic() {
        click(root, R.id.llChuDe1);
        // Five seconds outlasts the topic step's sounds or pauses; canFinish is the flag the test
        // reads as that state being reached.
        idle(5000);
        assertTrue(play.canFinish);
    }

    void select(int choice) {
        // With two choices the answers fill the middle slots, so choice i is slot i + 1; with
        // three or four, choice i is slot i. For example, choice 1 of two is llScreen3.
        click(root, SCREENS[play.choices.size() == 2 ? choice + 1 : choice]);
    }

    /** Puts 5 million on one choice and the rest on another, presses OK; returns the result dialog. */
    PromptDialog bet(int keep, int rest) {
        select(keep);
        // One short right click moves a single 5 million step onto the kept choice.
        click(root, R.id.llBtnRight);
        select(rest);
        // The long click puts all of the remaining prize on the second choice, so PRIZE must reach
        // 0 and OK must show.
        assertTrue(root.findViewById(R.id.llBtnRight).performLongClick());
        assertEquals(0, play.PRIZE);
        assertEquals(View.VISIBLE, play.okButton.getVisibility());
        click(root, R.id.llBtnOk);
        // Five seconds lets the sound played after OK finish, so the round is settled and its
        // result dialog shown.
        idle(5000);
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aGameIsWonOnTheEighthQuestionAndUploaded() throws Exception {
        // A numeric member id unique to this run keeps this game's upload apart from rows left by
        // other tests.
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "" + (1000000 + System.nanoTime() % 1000000));
        soundOn = true;
        start();
        for (int question = 1; question <= 8; question++) {
            assertEquals(question, play.questionNumber);
            long prize = play.PRIZE;
            if (question == 8) {
                // Clearing clearPaint on every bet view before the last question lets the check
                // below see which views the drop sets it on again.
                for (MoneyIM view : play.betMoneyViews) {
                    view.clearPaint = null;
                }
            }
            chooseTopic();
            assertEquals(play.board.questions[question - 1][0].getContent(), play.questionText.getText().toString());
            // Questions 1 to 4 offer four answers, 5 to 7 offer three, and question 8 offers two.
            assertEquals(question < 5 ? 4 : question < 8 ? 3 : 2, play.choices.size());
            int right = play.correctAnswerIndex;
            // all the money goes on the right answer, so from question 5 on it passes 2,147 million
            PromptDialog dialog = bet(right, right);
            // Winning with everything on the right answer doubles the prize held before the round.
            assertEquals(prize * 2, play.PRIZE);
            assertEquals(0, play.lastWinnings);
            if (question == 8) {
                // with two answers, answer i stands in slot i + 1: only the wrong one's money drops
                assertNull(play.betMoneyViews[right + 1].clearPaint);
                // For right answer r, the wrong answer's slot is 2 - r: r = 0 sits in slot 1 with
                // the wrong one in slot 2, and r = 1 sits in slot 2 with the wrong one in slot 1.
                assertNotNull(play.betMoneyViews[2 - right].clearPaint);
            }
            // OK on the result dialog moves on to the next question, or after the eighth to the
            // win message.
            dialog.okButton.performClick();
            idle(5000);
        }
        PromptDialog win = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(20400000000L, play.PRIZE);
        // The message, the record and the upload give the prize in millions: 20,400,000,000
        // becomes 20400.
        int won = 20400;
        assertEquals(app.getString(R.string.thongbao_thang) + won + app.getString(R.string.mil),
                win.messageView.getText().toString());
        JSONArray records = new JSONArray(AppHelper.getString(app, AppHelper.RECORD_KEY));
        assertEquals(won, records.getJSONObject(0).getInt("thang"));
        // roi is saved as 200 minus the amount won, here 200 - 20400 = -20200.
        assertEquals(200 - won, records.getJSONObject(0).getInt("roi"));
        String member = AppHelper.getString(app, AppHelper.MEMBERID_KEY);
        // The upload does not finish during the click, so the test waits for a row carrying this
        // member id.
        await(() -> server.requests("MemberScore_Upload_Mutil").stream().anyMatch(r -> member.equals(r.get("memberId"))));
        Map<String, String> upload = server.requests("MemberScore_Upload_Mutil").stream()
                .filter(r -> member.equals(r.get("memberId"))).findFirst().get();
        assertEquals("" + won, upload.get("scorePositive"));
        assertEquals("EN", upload.get("countryCode"));
    }

    @Test
    public void needHelpGivesTheMoneyBackOnceThenTheGameIsLost() throws Exception {
        start();
        chooseTopic();
        int question = play.questionNumber;
        int right = play.correctAnswerIndex;
        // Both bets go on wrong answers, for example choices 0 and 1 when right is 3, so the whole
        // 40 million is lost and PRIZE drops to 0.
        PromptDialog dialog = bet((right + 1) % 4, (right + 2) % 4);
        assertEquals(0, play.PRIZE);
        assertEquals(View.VISIBLE, dialog.cancelButton.getVisibility());
        // Cancel on this first loss is the help: it restores 40 million, sets isUnderDog and keeps
        // the same question number.
        dialog.cancelButton.performClick();
        idle(5000);
        assertEquals(40000000, play.PRIZE);
        assertTrue(play.isUnderDog);
        assertEquals(question, play.questionNumber);

        dialog = bet((right + 1) % 4, (right + 2) % 4);
        // The help is already used, so the second loss hides cancel and OK ends the game.
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        dialog.okButton.performClick();
        idle(5000);
        PromptDialog lost = (PromptDialog) ShadowDialog.getLatestDialog();
        // The loss message ends with the defeat text and the question reached, and the saved
        // record shows nothing won.
        assertTrue(lost.messageView.getText().toString().endsWith(app.getString(R.string.defeat) + " " + question + "."));
        assertEquals(0, new JSONArray(AppHelper.getString(app, AppHelper.RECORD_KEY)).getJSONObject(0).getInt("thang"));
        lost.okButton.performClick();
        idle(0);
        // Closing the loss message replaces play.dialog with a new dialog that is left showing.
        assertNotSame(lost, play.dialog);
        assertTrue("without a member id the nickname is asked", play.dialog.isShowing());
    }

    @Test
    public void betsMoveInStepsAndOneAnswerStaysEmpty() {
        start();
        chooseTopic();
        click(root, R.id.llBtnRight);
        assertEquals("no answer selected: nothing moves", 40000000, play.PRIZE);
        select(0);
        click(root, R.id.llBtnRight);
        click(root, R.id.llBtnRight);
        // Two short right clicks put 2 × 5 million = 10 million on answer 0 and leave 30 million;
        // a short left click takes one step back, and a long left click returns the rest.
        assertEquals(10000000, play.bets[0]);
        assertEquals(30000000, play.PRIZE);
        click(root, R.id.llBtnLeft);
        assertEquals(5000000, play.bets[0]);
        assertTrue(root.findViewById(R.id.llBtnLeft).performLongClick());
        assertEquals(0, play.bets[0]);
        assertEquals(40000000, play.PRIZE);
        // One step on each of answers 0 to 2 makes allBetsPlaced true, with 3 × 5 million placed
        // and 25 million left.
        for (int choice = 0; choice < 3; choice++) {
            select(choice);
            click(root, R.id.llBtnRight);
        }
        assertTrue(play.allBetsPlaced());
        play.selectedIndex = -1;
        // With no selection, the long click returns true before allBetsPlaced is checked, as
        // BetAllLongClickListener does.
        assertTrue("no answer selected: nothing moves", root.findViewById(R.id.llBtnRight).performLongClick());
        select(3);
        click(root, R.id.llBtnRight);
        // Answer 3 is still empty while all the others hold money, so the long click moves nothing
        // and returns false. The short click just before also left bets[3] at 0, and OK stays
        // hidden while 25 million is unplaced.
        assertFalse(root.findViewById(R.id.llBtnRight).performLongClick());
        assertEquals(0, play.bets[3]);
        assertEquals(25000000, play.PRIZE);
        assertEquals(View.INVISIBLE, play.okButton.getVisibility());
    }

    /** From question 5 on, leaving may ask for a rating; the game then stays open under the prompt. */
    @Test
    public void theRatePromptKeepsTheGameOpenOnBothExitPaths() {
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "1");
        for (int path = 0; path < 2; path++) {
            boolean asked = false;
            // Whether the rating prompt appears varies between tries, so each exit path opens up
            // to 50 fresh activities until it shows.
            for (int tries = 0; tries < 50 && !asked; tries++) {
                play = Robolectric.setupActivity(Play.class);
                play.questionNumber = 5;
                int shown = ShadowDialog.getShownDialogs().size();
                if (path == 0) {
                    play.showLoseDialog();
                    ((PromptDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
                    // The loss dialog itself counts as shown, so shown is raised by one; only a
                    // further dialog means the rating was asked.
                    shown++;
                } else {
                    new ExitButtonClickListener(new ExitDialogClickListener(play)).onClick(null);
                }
                asked = ShadowDialog.getShownDialogs().size() > shown;
                if (asked) {
                    assertEquals(app.getString(R.string.rate),
                            ((PromptDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
                }
                // The activity finishes exactly when no rating prompt was shown.
                assertEquals(!asked, play.isFinishing());
            }
            assertTrue(asked);
        }
    }

    @Test
    public void okInTheLastSecondSettlesTheRoundOnce() throws Exception {
        start();
        chooseTopic();
        select(play.correctAnswerIndex);
        assertTrue(root.findViewById(R.id.llBtnRight).performLongClick());
        // Backdating startTime puts the clock half a second before the 60 s limit, so the
        // countdown runs out while the sound after OK plays.
        play.startTime = System.currentTimeMillis() - 59500;
        int shown = ShadowDialog.getShownDialogs().size();
        click(root, R.id.llBtnOk);
        // the countdown thread ticks in real time while the clock passes 60 s
        for (int i = 0; i < 10; i++) {
            Thread.sleep(250);
            idle(500);
        }
        // Exactly one more dialog shows that the time limit and OK did not both settle the round;
        // 80 million is the 40 million on the right answer, doubled.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(80000000, play.PRIZE);
    }

    @Test
    public void settlingDoublesTheRightBetAndDropsTheRest() {
        start();
        chooseTopic();
        int right = play.correctAnswerIndex;
        play.bets[right] = 10000000;
        play.bets[(right + 1) % 4] = 5000000;
        play.PRIZE = 5000000;
        // The right answer holds 10 million, a wrong one holds 5 million and 5 million stays
        // unbet. Settling sets PRIZE to 2 × 10 = 20 million, so neither 5 million is kept, and
        // lastWinnings equals the 10 million right bet.
        play.settleRound();
        assertEquals(20000000, play.PRIZE);
        assertEquals(10000000, play.lastWinnings);
    }

    @Test
    public void anAdLoadsAndBackAsksBeforeQuittingAndSoundIsSaved() {
        start();
        // Opening Play loads one ad, counted in the saved adLoaded string.
        assertEquals("1", AppHelper.getString(app, "adLoaded"));
        // Back is consumed and opens a quit dialog: cancel keeps Play open, and OK finishes it.
        assertTrue(play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        play.dialog.cancelButton.performClick();
        assertFalse(play.isFinishing());
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        play.dialog.okButton.performClick();
        assertTrue(play.isFinishing());

        // Each tap of the sound button flips and saves the setting; start saved it off, so the
        // first tap turns it on.
        click(root, R.id.llBtnSound);
        assertTrue(AppHelper.getBoolean(app, AppHelper.SOUND_KEY));
        click(root, R.id.llBtnSound);
        assertFalse(AppHelper.getBoolean(app, AppHelper.SOUND_KEY));
    }

    @Test
    public void eachLanguagePlaysItsOwnDatabase() throws Exception {
        for (String language : new String[] {"fr", "it"}) {
            AppHelper.saveString(app, AppHelper.LANGUAGE_KEY, language);
            start();
            // Each language's bundled database is copied so the shown topic and question can be
            // looked up by their text in that language's file.
            File copy = new File(app.getCacheDir(), language);
            try (InputStream in = app.getAssets().open("data.db." + language)) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor topic = db.rawQuery("SELECT Id FROM Category WHERE Name = ?",
                    new String[] {play.topicOneText.getText().toString()});
            // Exactly one matching row shows the text came from this language's database.
            assertEquals(1, topic.getCount());
            chooseTopic();
            Cursor question = db.rawQuery("SELECT Id FROM Question WHERE Content = ?",
                    new String[] {play.questionText.getText().toString()});
            assertEquals(1, question.getCount());
            topic.close();
            question.close();
            db.close();
        }
    }
}
