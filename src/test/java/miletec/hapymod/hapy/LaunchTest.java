/*
 * Robolectric tests of the start-up path: the manifest's launcher activity, SplashScreen handing
 * over to MainActivity with key=Splash, and the rate prompt that a MainActivity started that way
 * shows after a wait. launch and launchToMain drive the same hand-off that the tests check.
 * awaitRatePrompt polls on the wall clock, because the prompt's 5 s wait passes in real time and
 * not in looper time. Each test starts from AdState.reset, so an ad exists only when the code
 * under test or the test loads one.
 */
package miletec.hapymod.hapy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appodeal.ads.Appodeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AdState.reset();
    }

    /** Starts the manifest's launcher activity from the launcher intent, as Android does. */
    private static Activity launch() throws Exception {
        // Asking the package manager for the launcher intent makes the test follow whatever
        // activity the manifest marks as launcher; the first test then checks that it is
        // SplashScreen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("miletec.hapymod.hapy");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Launches the app and starts MainActivity from the intent that SplashScreen sends. */
    private static MainActivity launchToMain() throws Exception {
        Activity splash = launch();
        // Idling runs the splash's posted hand-off, after which its started intent is queued.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building MainActivity with that intent passes on its key extra, which the prompt tests
        // depend on.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Waits, as the app's own thread does, for the rate prompt, up to 8 s. */
    private static AlertDialog awaitRatePrompt() throws InterruptedException {
        // Uses 100 ms steps for up to 8 s, and each idle runs whatever the app has posted to the
        // main thread by then.
        for (int waited = 0; waited < 8000 && ShadowDialog.getLatestDialog() == null; waited += 100) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate App play Store", ((TextView) prompt.findViewById(android.R.id.message)).getText());
        return prompt;
    }

    @Test
    public void launcherIntentShowsSplashThenOpensMainAfterTheInterstitial() throws Exception {
        Activity splash = launch();

        assertTrue(splash instanceof SplashScreen);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        // Both native ad fields are already set once setup returns, before any idling.
        assertTrue(SplashScreen.nativeAdTaken);
        assertNotNull(SplashScreen.nativeAd);

        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Splash", next.getStringExtra("key"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLaunchStillOpensMainAndThePollEndsWithTheSplash() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the splash with no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals("Splash", shadowOf(splash.get()).getNextStartedActivity().getStringExtra("key"));
        assertTrue(splash.get().isFinishing());

        // After destroy, 2 s of looper time gives any repeating work the splash posted a chance to
        // run. The interstitial staying loaded shows that none of that work used the ad.
        splash.destroy();
        AdState.load(Appodeal.INTERSTITIAL);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
    }

    @Test
    public void ratePromptYesStoresOkOpensTheStoreAndFinishes() throws Exception {
        long started = System.currentTimeMillis();
        MainActivity main = launchToMain();
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=miletec.hapymod.hapy"));
        // Registering a handler for the store page URI lets the view intent resolve, so the yes
        // button's start can be checked by its data.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Page";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, storeApp);

        AlertDialog prompt = awaitRatePrompt();
        // The prompt appears no sooner than 5 s of wall-clock time after launch.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The yes answer is stored as ok under your_int_key in the prefs that main exposes.
        assertEquals("ok", main.prefs.getString("your_int_key", ""));
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(main.isFinishing());

        // Neither a new start from the splash nor one without "key" prompts again.
        launchToMain();
        Robolectric.buildActivity(MainActivity.class).setup();
        // 5.5 s is past the 5 s wait seen above, so a prompt from either new screen would be on
        // the list by now; the count stays at the first prompt.
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratePromptNoShowsALoadedInterstitial() throws Exception {
        MainActivity main = launchToMain();
        AlertDialog prompt = awaitRatePrompt();
        AdState.load(Appodeal.INTERSTITIAL);
        // A count of 3 is above the threshold. After the ad, the no button leaves it at 0 and
        // stores nothing, so the default empty string comes back.
        MainActivity.clickCount = 3;
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        assertEquals(0, MainActivity.clickCount);
        assertEquals("", main.prefs.getString("your_int_key", ""));
    }

    @Test
    public void ratePromptSkipsAScreenLeftWithinTheWait() throws Exception {
        Activity splash = launch();
        shadowOf(getMainLooper()).idle();
        // The screen is created from the splash intent and destroyed at once, well inside the 5 s
        // wait.
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().destroy();
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        // Once the wait has passed, no prompt has been shown for the destroyed screen.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
