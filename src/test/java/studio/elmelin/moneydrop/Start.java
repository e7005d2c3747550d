/*
 * Asserts nothing, and its output is for a person to read: permissions are granted and the saved
 * language cleared before SelectLanguage is built and set up, then its view tree is walked depth
 * first for texts and drawn into a bitmap.
 */
package studio.elmelin.moneydrop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import studio.elmelin.storage.AppHelper;

/**
 * The start (mvn test -Dtest=Start): the host's part, then SelectLanguage launched as a fresh
 * install would; prints the texts it shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // BILLING has no constant in Manifest.permission, so it is passed as a string.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "com.android.vending.BILLING");
        AppHelper.saveString(app, AppHelper.LANGUAGE_KEY, "");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(SelectLanguage.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getSimpleName() + ", showing:");
        print(root);
        // The size comes from setup's layout; a zero size makes createBitmap throw, and NATIVE
        // graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the project folder under Maven; the
        // stream closes even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view) {
        // Pre-order: a view's text prints before its children's, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
