/*
 * Robolectric tests of the download screen: its action bar and two tabs, and the home item
 * returning to MainActivity either directly or after an interstitial. They also cover the
 * Downloading tab's progress, which stops at 94 with an error, and the Finished tab's page. Each
 * test starts from AdState.reset, so no ad is loaded until the screen itself caches one.
 */
package miletec.hapymod.hapy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.home.DownloadFragment;
import app.home.FinishedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Before
    public void setUp() {
        AdState.reset();
    }

    @Test
    public void downloadsScreenHasItsTabsAndHomeReturnsToMainAtOnceOrAfterALoadedAd() {
        download screen = Robolectric.buildActivity(download.class).setup().get();
        assertEquals("Downloads", screen.getSupportActionBar().getTitle());
        assertEquals(2, screen.tabLayout.getTabCount());
        assertEquals("Downloading", screen.tabLayout.getTabAt(0).getText());
        assertEquals("Finished", screen.tabLayout.getTabAt(1).getText());

        // No interstitial is loaded yet, so home starts MainActivity at once, with no extras, and
        // finishes the screen.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertNull(AdState.assertStarted(screen, MainActivity.class).getExtras());
        assertTrue(screen.isFinishing());

        // The home item's own cache call has loaded an interstitial by now.
        shadowOf(getMainLooper()).idle();
        download again = Robolectric.buildActivity(download.class).setup().get();
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        // With an ad now loaded, home shows it instead: nothing is started and the screen stays
        // open until the looper idles.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
        shadowOf(getMainLooper()).idle();
        AdState.assertStarted(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(1, MainActivity.clickCount);
    }

    @Test
    public void downloadingTabCountsUpTo94ThenShowsTheError() throws InterruptedException {
        download screen = Robolectric.buildActivity(download.class).setup().get();
        DownloadFragment downloading = (DownloadFragment) AdState.fragment(screen, 0);
        String firstShown = null;
        // Polls in real time, 50 ms at a time for up to 20 s, stopping as soon as the error text
        // is visible. Sleeping lets time-based work advance, and idling runs what it posted to the
        // main thread.
        for (int waited = 0; waited < 20000 && downloading.errorText.getVisibility() != View.VISIBLE; waited += 50) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            // Keeps the first non-empty status, for example 12%, to prove below that the count
            // passed through values under 94 rather than starting there.
            if (firstShown == null && downloading.statusText.length() > 0) {
                firstShown = downloading.statusText.getText().toString();
            }
        }
        assertEquals(View.VISIBLE, downloading.errorText.getVisibility());
        assertTrue(Integer.parseInt(firstShown.replace("%", "")) < 94);
        assertEquals("94%", downloading.statusText.getText().toString());
        assertEquals(94, downloading.progressBar.getProgress());
    }

    @Test
    public void finishedTabShowsItsPage() {
        download screen = Robolectric.buildActivity(download.class).setup().get();
        // Selecting the tab moves the pager, and idling lets the fragment manager create and
        // resume page 1 before it is looked up.
        screen.tabLayout.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        FinishedFragment finished = (FinishedFragment) AdState.fragment(screen, 1);
        assertTrue(finished.isResumed());
        assertEquals("No finished downloads", ((TextView) finished.getView()).getText().toString());
    }
}
