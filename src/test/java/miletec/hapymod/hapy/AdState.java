/*
 * Helpers shared by the hapy tests. reset brings the static ad and click state back to a known
 * start before each test, and load caches one ad of a type. fragment finds a pager page by the tag
 * FragmentPagerAdapter gives it, and assertStarted takes the next started intent and checks its
 * target.
 */
package miletec.hapymod.hapy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appodeal.ads.Appodeal;

/** The app's and the ad stand-in's static state, which outlives a test, and what tests share. */
final class AdState {

    private AdState() {
    }

    /** No ad loaded, no splash native ad, the counter at 0. */
    static void reset() {
        Appodeal.destroy(Appodeal.INTERSTITIAL | Appodeal.BANNER | Appodeal.NATIVE);
        // Cleared so that callbacks from an earlier test, which may hold a fragment of a destroyed
        // screen, cannot fire in this one.
        Appodeal.setInterstitialCallbacks(null);
        SplashScreen.nativeAd = null;
        SplashScreen.nativeAdTaken = false;
        MainActivity.clickCount = 0;
    }

    /** Loads one ad of the type through the SDK's own cache call. */
    static void load(int adType) {
        Appodeal.cache(null, adType);
        // Idling runs whatever the cache call posted to the main looper before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** The fragment that a pager adapter made for the position, as FragmentPagerAdapter tags it. */
    static Fragment fragment(FragmentActivity activity, int position) {
        // Returns null for a page the pager has not created yet, so callers select or show the tab
        // first.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // separate starts. If nothing was started, started is null and the test fails at
        // getComponent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
