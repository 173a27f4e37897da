package app.home;

import android.content.Intent;

import com.appodeal.ads.InterstitialCallbacks;

import miletec.hapymod.hapy.MainActivity;
import miletec.hapymod.hapy.download;

/**
 * Registered for each interstitial shown from CategoriesFragment. It holds that fragment so
 * download can be started from it.
 */
public class CategoriesAdCallbacks implements InterstitialCallbacks {

    public final CategoriesFragment fragment;

    public CategoriesAdCallbacks(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialShown() {
        // Resets the counter shared by all fragments, so an ad needs two more clicks.
        MainActivity.clickCount = 0;
    }

    @Override
    public void onInterstitialShowFailed() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialClosed() {
        // Download opens only once the ad closes. The failure callbacks do not start it.
        // A fragment detached while the ad was shown (its screen recreated or gone) starts nothing.
        if (fragment.getActivity() != null) {
            Intent myIntent = new Intent(fragment.getActivity(), download.class);
            fragment.startActivity(myIntent);
        }
    }

    @Override
    public void onInterstitialExpired() {

    }
}
