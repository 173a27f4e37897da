/*
 * Robolectric tests of MainActivity: the toolbar, navigation drawer, five pager tabs and banner,
 * the no-connection dialog, and the shared click counter behind tab changes. They also cover the
 * options menu and search that open the download screen. The tests rely on MainActivity.clickCount
 * and the SDK's loaded ads being shared statics that AdState resets before each test. They idle
 * the main looper to let a shown interstitial close and its callbacks run.
 */
package miletec.hapymod.hapy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;

import app.home.CategoriesFragment;
import app.home.FeaturedFragment;
import app.home.GameFragment;
import app.home.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AdState.reset();
    }

    @Test
    public void mainScreenShowsToolbarDrawerTabsAndBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("Happy Mod", main.getSupportActionBar().getTitle());

        ArrayList<View> navigation = new ArrayList<>();
        // The toolbar's navigation button is found by the drawer-open content description it
        // carries.
        main.toolbar.findViewsWithText(navigation, main.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 30 steps of 20 ms give 600 ms of looper time, and each computeScroll lets the drawer
        // move the panel one step toward open.
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames: step the drawer's slide as each frame's draw does.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // GameFragment serves both the Game and Me tabs, so two positions expect the same class.
        Class<?>[] fragments = {FeaturedFragment.class, GameFragment.class, HomeFragment.class,
                CategoriesFragment.class, GameFragment.class};
        String[] titles = {"Featured", "Game", "App", "Categories", "Me"};
        assertEquals(5, main.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], main.tabLayout.getTabAt(i).getText());
            main.tabLayout.getTabAt(i).select();
            shadowOf(getMainLooper()).idle();
            Fragment shown = AdState.fragment(main, i);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isResumed());
        }

        View banner = main.findViewById(R.id.appodealBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Pausing the activity hides the banner, so it is GONE right after pause().
        controller.pause();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void noConnectionShowsADialogThatRecreatesTheScreen() {
        MainActivity connected = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        ConnectivityManager cm = (ConnectivityManager) connected.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both per-type entries are cleared, so neither Wi-Fi nor mobile is there when the next
        // screen checks at creation; the first screen, built while connected, showed no dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity offline = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // Not cancelable, so the only way out is through a button.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After the negative button and an idle, the controller holds a new activity instance,
        // which is how the recreation is seen.
        assertNotSame(offline, controller.get());
    }

    @Test
    public void tabSelectionsCountAndShowALoadedInterstitialFromTwo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is already selected after setup and is not counted, so the first counted change is
        // to tab 1 (0 to 1); tab 2 then makes it 2.
        main.tabLayout.getTabAt(1).select();
        assertEquals(1, MainActivity.clickCount);
        main.tabLayout.getTabAt(2).select();
        assertEquals(2, MainActivity.clickCount);
        // At 2 with no ad loaded, the screen shows the toast not Load.
        assertEquals("not Load", ShadowToast.getTextOfLatestToast());

        AdState.load(Appodeal.INTERSTITIAL);
        // Tab 3 takes the counter to 3 with an ad loaded, so the ad is shown and used up; once the
        // looper idles, the counter is back at 0.
        main.tabLayout.getTabAt(3).select();
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, MainActivity.clickCount);
    }

    @Test
    public void floatingButtonShowsAnInterstitial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdState.load(Appodeal.INTERSTITIAL);
        // The counter is still 0 from reset, so the floating button shows the loaded ad without
        // any click threshold.
        main.floatingActionButton.performClick();
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
    }

    @Test
    public void optionsMenuHomeToastsAndSearchAndDownloadOpenDownloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_home));
        assertEquals("home", ShadowToast.getTextOfLatestToast());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, and with no ad loaded the download screen opens at once.
        search.setQuery("mod", true);
        AdState.assertStarted(main, download.class);

        AdState.load(Appodeal.INTERSTITIAL);
        search.setQuery("mod", true);
        // With an ad loaded, the submit shows it and starts nothing until the looper idles.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        AdState.assertStarted(main, download.class);

        AdState.load(Appodeal.INTERSTITIAL);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_download));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        AdState.assertStarted(main, download.class);

        // The previous ad was used up and none was reloaded, so the download item now opens the
        // screen straight away.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_download));
        AdState.assertStarted(main, download.class);
    }
}
