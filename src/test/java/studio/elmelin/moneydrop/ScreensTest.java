/*
 * Robolectric tests of the screens: Settings saving sound and language, with Main showing the new
 * language once resumed; Rule and Contact rendering their HTML strings; and PromptDialog's banner,
 * which records adLoaded online and adFail offline, where a Facebook banner takes its place. The
 * stub ad classes post their answers to the main looper, so each dialog is idled before it is
 * checked.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import studio.elmelin.storage.AppHelper;

public class ScreensTest extends AppTest {

    /**
     * Returns the text of the second child of the LinearLayout with that id.
     */
    static String label(View parent, int id) {
        return ((TextView) ((LinearLayout) parent.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void settingsSaveSoundAndLanguageAndMainRebuilds() {
        AppHelper.saveString(app, AppHelper.MEMBERID_KEY, "7");
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        idle(1000);
        // Main is paused while Settings runs and resumed after, so its resume step must pick up
        // the French choice.
        main.pause();
        Settings settings = Robolectric.setupActivity(Settings.class);
        View root = settings.getWindow().getDecorView();
        assertEquals("Sound", label(root, R.id.llSound));
        click(root, R.id.llSound);
        assertFalse(AppHelper.getBoolean(app, AppHelper.SOUND_KEY));

        click(root, R.id.llFrench);
        assertEquals("fr", AppHelper.getString(app, AppHelper.LANGUAGE_KEY));
        // Read again after the click: Settings must relabel itself in French without the test
        // rebuilding it.
        assertEquals("Son", label(settings.getWindow().getDecorView(), R.id.llSound));

        main.resume();
        TextView play = (TextView) ((LinearLayout) main.get().findViewById(R.id.btnChoiNgay)).getChildAt(0);
        assertEquals("Jouer", play.getText().toString());
    }

    @Test
    public void rulesAndContactShowTheirHtml() {
        Rule rule = Robolectric.setupActivity(Rule.class);
        assertEquals(Html.fromHtml(app.getString(R.string.txtluatchoi)).toString(), rule.ruleText.getText().toString());
        assertTrue(rule.ruleText.getText().toString().startsWith("Money Drop"));
        Contact contact = Robolectric.setupActivity(Contact.class);
        String text = ((TextView) contact.findViewById(R.id.txtContact)).getText().toString();
        assertEquals(Html.fromHtml(app.getString(R.string.txtlienhe)).toString(), text);
        // No "<" left shows the tags were rendered rather than shown as written.
        assertFalse(text.contains("<"));
    }

    @Test
    public void dialogBannerCountsLoadsAndFallsBackOffline() {
        Rule rule = Robolectric.setupActivity(Rule.class);
        PromptDialog dialog = new PromptDialog(rule);
        idle(0);
        assertEquals("1", AppHelper.getString(app, "adLoaded"));
        RelativeLayout fallback = dialog.contentView.findViewById(R.id.adViewContainer);
        assertEquals(View.GONE, fallback.getVisibility());

        // With no active network the stub AdRequest fails with error 2, so a second dialog must
        // fall back.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dialog = new PromptDialog(rule);
        idle(0);
        assertEquals("1", AppHelper.getString(app, "adFail"));
        fallback = dialog.contentView.findViewById(R.id.adViewContainer);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        assertTrue(fallback.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, dialog.adView.getVisibility());
    }
}
