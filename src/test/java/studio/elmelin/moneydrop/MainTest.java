/*
 * Drives the Main activity under Robolectric against the test scores server. start runs Main
 * through its full lifecycle, then idles the main looper for a second so the menu animation and
 * startup work finish before the checks. The tests cover the menu buttons and the contact link,
 * and registering a nickname through its dialog. They also cover downloading a newer question
 * database that Play then reads, and uploading the ad counters once Main is destroyed.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.elmelin.storage.AppHelper;
import studio.elmelin.storage.ScoreService;

public class MainTest extends AppTest {

    Main start() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // One second of looper time lets the menu animation end; with no member id, its end
        // listener then opens the nickname dialog.
        idle(1000);
        return main;
    }

    @Test
    public void menuShowsAfterSyncAndEachButtonOpensItsScreen() {
        // A saved member id keeps the nickname dialog from covering the menu, so the clicks reach
        // the buttons.
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        Main main = start();
        assertEquals(View.VISIBLE, main.menuLayout.getVisibility());
        // The two arrays are parallel: the button at each index must start the activity class at
        // the same index.
        int[] buttons = {R.id.btnLuatChoi, R.id.btnXepHang, R.id.btnChoiNgay, R.id.btnCaidat};
        Class<?>[] screens = {Rule.class, Ranking.class, Play.class, Settings.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.getWindow().getDecorView(), buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main.getWindow().getDecorView(), R.id.btnLienHe);
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("http://games.example/#our-works", contact.getDataString());
    }

    @Test
    public void nicknameDialogRegistersTheMember() {
        String taken = "taken" + System.nanoTime();
        // Registering this name first makes it taken on the server, so the dialog's second attempt
        // has to be refused.
        new ScoreService().registerMember(app, "", taken);
        Main main = start();
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog == main.nicknameDialog && dialog.isShowing());

        // An empty nickname is refused with a toast, and the dialog stays up.
        dialog.okButton.performClick();
        idle(0);
        assertEquals(app.getString(R.string.nicknamebotrong), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.input.setText(taken);
        dialog.okButton.performClick();
        idle(0);
        assertEquals(app.getString(R.string.tendatontai), ShadowToast.getTextOfLatestToast());
        // After the taken name, Main shows a new dialog in place of the old one.
        assertTrue(main.nicknameDialog != dialog && main.nicknameDialog.isShowing());

        main.nicknameDialog.input.setText("fresh" + System.nanoTime());
        main.nicknameDialog.okButton.performClick();
        idle(1000);
        // Success shows as a numeric member id being saved and no dialog left showing.
        assertTrue(AppHelper.getString(app, AppHelper.MEMBERID_KEY).matches("[0-9]+"));
        assertTrue(!main.nicknameDialog.isShowing() && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newerQuestionDatabaseIsDownloadedAndPlayed() throws Exception {
        // The bundled English database is copied and every category name is prefixed with New, so
        // the test can tell which database Play reads.
        File update = new File(app.getCacheDir(), "data.db.en");
        try (InputStream in = app.getAssets().open("data.db.en")) {
            Files.copy(in, update.toPath());
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(update.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE Category SET Name = 'New ' || Name");
        db.close();
        // The server now offers this file as EN version 2; Main downloads it, sets updateen and
        // saves versionEN as 2.
        server.database("EN", 2, update);
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        start();
        await(() -> AppHelper.getBoolean(app, "updateen"));
        assertEquals("2", AppHelper.getString(app, "versionEN"));
        Play play = Robolectric.setupActivity(Play.class);
        assertTrue(play.topicOneText.getText().toString().startsWith("New "));
        // Play clears updateen once it has shown topics from the downloaded database.
        assertTrue(!AppHelper.getBoolean(app, "updateen"));
    }

    @Test
    public void leavingMainUploadsTheAdCounters() {
        String member = "ads" + System.nanoTime();
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, member);
        AppHelper.saveString(app, "adLoaded", "3");
        AppHelper.saveString(app, "adFail", "2");
        // publicIp is static, so clearing it stops a value left by an earlier test from satisfying
        // the wait below.
        Main.publicIp = "";
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        await(() -> Main.publicIp.equals("127.0.0.1"));
        // The counters are sent when Main is destroyed; the wait then takes the newest Ads_Logs
        // row for this member, because the server keeps rows from other tests.
        controller.pause().stop().destroy();
        await(() -> !server.requests("Ads_Logs").isEmpty()
                && member.equals(server.requests("Ads_Logs").get(server.requests("Ads_Logs").size() - 1).get("memberId")));
        Map<String, String> row = server.requests("Ads_Logs").get(server.requests("Ads_Logs").size() - 1);
        assertEquals("3", row.get("Ads_Success"));
        assertEquals("2", row.get("Ads_Fail"));
        assertEquals("127.0.0.1", row.get("ip"));
    }
}
