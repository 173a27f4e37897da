/*
 * Robolectric tests of what the tab pages share: three item images that open the download screen,
 * two native ad views and the guide button, plus the Guide screen's pages. Every test builds
 * MainActivity itself and reaches a page through tab, so the page exists before AdState.fragment
 * looks it up. Ad views are read as TextViews whose text names the ad given to them. Each test
 * starts from AdState.reset, so ads and the click counter are only what the test sets.
 */
package miletec.hapymod.hapy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The five tabs' items, native ads and guide button, and the Guide screen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Not every page has all three images, so callers skip ids that a page lacks.
     */
    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3};

    private MainActivity main;

    @Before
    public void setUp() {
        AdState.reset();
    }

    /** The tab's fragment, as the pager shows it when the tab is chosen. */
    private View tab(int position) {
        // setCurrentItem followed by an idle is enough for the fragment manager to create and
        // resume the page.
        main.viewPager.setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        return AdState.fragment(main, position).getView();
    }

    private static String adShown(View root, int streamId) {
        return ((TextView) root.findViewById(streamId)).getText().toString();
    }

    @Test
    public void everyItemOpensDownloadsAndFromTwoClicksAfterALoadedAdCloses() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int position = 0; position < 5; position++) {
            View items = tab(position);
            // Zeroed for each page so that each page's clicks start from the same count.
            MainActivity.clickCount = 0;
            for (int image : IMAGES) {
                if (items.findViewById(image) != null) {
                    // No ad is loaded, so every click, even those that reach 2 or 3, opens the
                    // download screen directly.
                    items.findViewById(image).performClick();
                    AdState.assertStarted(main, download.class);
                }
            }
            AdState.load(Appodeal.INTERSTITIAL);
            // The counter is at least 1 here, so this click reaches the threshold and shows the
            // just-loaded ad. The download screen comes only after the idle, with the counter back
            // at 0.
            items.findViewById(R.id.image1).performClick();
            assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
            assertNull(shadowOf(main).getNextStartedActivity());
            shadowOf(getMainLooper()).idle();
            assertEquals(0, MainActivity.clickCount);
            AdState.assertStarted(main, download.class);
        }
    }

    @Test
    public void anItemsAdClosingAfterTheScreenIsRecreatedDoesNotCrash() {
        // Positions 0 to 3 each get a fresh screen, so a recreation in one round does not carry
        // into the next.
        for (int position = 0; position < 4; position++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            View items = tab(position);
            // A count of 1 makes the next click the second one, so it shows the ad.
            MainActivity.clickCount = 1;
            AdState.load(Appodeal.INTERSTITIAL);
            items.findViewById(R.id.image1).performClick();
            // The screen is recreated while the ad is open. The idle then runs the ad's callbacks,
            // which still carry a fragment of the old screen, and the test expects no crash and
            // the counter back at 0.
            controller.recreate();
            shadowOf(getMainLooper()).idle();
            assertEquals(0, MainActivity.clickCount);
        }
    }

    @Test
    public void nativeAdViewsShowTheSplashAd() {
        // Set before MainActivity is built, since the pages read these fields when their views are
        // created.
        SplashScreen.nativeAd = new NativeAd("Splash ad");
        SplashScreen.nativeAdTaken = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int position = 0; position < 5; position++) {
            View content = tab(position);
            assertEquals("Splash ad", adShown(content, R.id.native_ad_view_content_stream));
            assertEquals("Splash ad", adShown(content, R.id.native_ad_view_content_stream2));
        }
        // Guide and the download screen's first page read the same splash ad.
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        assertEquals("Splash ad", adShown(guide.getWindow().getDecorView(), R.id.native_ad_view_content_stream));
        download screen = Robolectric.buildActivity(download.class).setup().get();
        assertEquals("Splash ad", adShown(AdState.fragment(screen, 0).getView(), R.id.native_ad_view_content_stream));
    }

    @Test
    public void nativeAdViewsTakeALoadedAdWithoutTheSplashAd() {
        AdState.load(Appodeal.NATIVE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View featured = AdState.fragment(main, 0).getView();
        String loaded = adShown(featured, R.id.native_ad_view_content_stream);
        assertTrue(loaded.startsWith("Native ad"));
        // Both views show one ad, and taking that single ad empties the loaded state.
        assertEquals(loaded, adShown(featured, R.id.native_ad_view_content_stream2));
        assertFalse(Appodeal.isLoaded(Appodeal.NATIVE));

        // Each screen takes the loaded ad for itself, so one is loaded before each.
        AdState.load(Appodeal.NATIVE);
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        assertTrue(adShown(guide.getWindow().getDecorView(), R.id.native_ad_view_content_stream).startsWith("Native ad"));
        AdState.load(Appodeal.NATIVE);
        download screen = Robolectric.buildActivity(download.class).setup().get();
        assertTrue(adShown(AdState.fragment(screen, 0).getView(), R.id.native_ad_view_content_stream).startsWith("Native ad"));
    }

    @Test
    public void guideButtonOpensGuidePagesMoveAndNextPastTheLastFinishes() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(1).findViewById(R.id.guide).performClick();
        Intent opened = AdState.assertStarted(main, Guide.class);
        Guide guide = Robolectric.buildActivity(Guide.class, opened).setup().get();
        assertEquals(View.VISIBLE, guide.guideText1.getVisibility());
        assertEquals(View.GONE, guide.guideText2.getVisibility());
        assertEquals(View.GONE, guide.guideText3.getVisibility());

        // Zeroed because the tab change above may have raised it. With a loaded ad, the previous
        // click then shows it, and the idle brings the counter back to 0.
        MainActivity.clickCount = 0;
        guide.nextButton.performClick();
        assertEquals(View.GONE, guide.guideText1.getVisibility());
        assertEquals(View.VISIBLE, guide.guideText2.getVisibility());
        AdState.load(Appodeal.INTERSTITIAL);
        guide.previousButton.performClick();
        assertEquals(View.VISIBLE, guide.guideText1.getVisibility());
        assertEquals(View.GONE, guide.guideText2.getVisibility());
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, MainActivity.clickCount);

        // From page 1, two next clicks reach page 3; the screen stays open there, and a next click
        // past the last page finishes it.
        guide.nextButton.performClick();
        guide.nextButton.performClick();
        assertEquals(View.VISIBLE, guide.guideText3.getVisibility());
        assertFalse(guide.isFinishing());
        guide.nextButton.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideFinishesOnPreviousFromTheFirstPageAndOnMenu() {
        Guide first = Robolectric.buildActivity(Guide.class).setup().get();
        // On the first page, previous has nowhere to go back to, so it finishes the screen; the
        // menu button also finishes it.
        first.previousButton.performClick();
        assertTrue(first.isFinishing());
        Guide menu = Robolectric.buildActivity(Guide.class).setup().get();
        menu.menuButton.performClick();
        assertTrue(menu.isFinishing());
    }
}
