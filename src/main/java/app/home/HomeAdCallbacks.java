package app.home;

import android.content.Intent;

import com.appodeal.ads.InterstitialCallbacks;

import miletec.hapymod.hapy.MainActivity;
import miletec.hapymod.hapy.download;

/**
 * Registered for each interstitial shown from HomeFragment. It holds that fragment so download can
 * be started from it.
 */
public class HomeAdCallbacks implements InterstitialCallbacks {

    public final HomeFragment fragment;

    public HomeAdCallbacks(HomeFragment fragment) {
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
        // Restarts the shared click count, so the next ad needs two more clicks.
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
        // After an ad is shown, this is the only path to download. The other callbacks do nothing.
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
