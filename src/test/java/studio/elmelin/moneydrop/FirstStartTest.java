/*
 * Checks the language picker's two ways of starting. With no saved language, it stays open until a
 * language is tapped, then saves the choice and starts Main. With a language already saved, it
 * finishes at once and starts Main.
 */
package studio.elmelin.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import studio.elmelin.storage.AppHelper;

public class FirstStartTest extends AppTest {

    @Test
    public void pickedLanguageIsSavedAndMainOpens() {
        // Clearing the language that setUpHost saved is what keeps the picker open here.
        AppHelper.saveString(app, AppHelper.LANGUAGE_KEY, "");
        Activity picker = Robolectric.setupActivity(SelectLanguage.class);
        assertTrue(!picker.isFinishing());
        click(picker.getWindow().getDecorView(), R.id.llFrench);
        assertEquals("fr", AppHelper.getString(app, AppHelper.LANGUAGE_KEY));
        assertTrue(picker.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedLanguageForwardsToMainAtOnce() {
        // No clearing here, so the en saved by setUpHost sends the picker straight on.
        Activity picker = Robolectric.setupActivity(SelectLanguage.class);
        assertTrue(picker.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
