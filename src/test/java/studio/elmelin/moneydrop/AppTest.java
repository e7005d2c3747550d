package studio.elmelin.moneydrop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import standin.ScoresServer;
import standin.StoreBillingService;
import studio.elmelin.storage.AppHelper;

/** Does the host's part for each test: the scores server, the store, playable sounds. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static ScoresServer server;

    Application app;
    StoreBillingService store;

    @Before
    public void setUpHost() throws IOException {
        if (server == null) {
            server = new ScoresServer().start();
        }
        app = RuntimeEnvironment.getApplication();
        bindStore(new StoreBillingService(app));
        // every sound lasts 100 ms but the countdown music, which loops for the round's 60 s
        DataSource countdown = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.dem60giay);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(countdown) ? 60000 : 100, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppHelper.saveString(app, AppHelper.LANGUAGE_KEY, "en");
    }

    /** Puts the store's billing service where Main binds to it, as the store app would be. */
    void bindStore(StoreBillingService store) {
        this.store = store;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), store);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
        idle(0);
    }
}
