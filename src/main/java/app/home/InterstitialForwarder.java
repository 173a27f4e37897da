/*
 * An interstitial listener tied to one GameFragment. Showing the ad resets MainActivity's shared
 * click counter, closing it launches the download activity, and the other callbacks do nothing.
 */
package app.home;

import android.content.Intent;

import com.appodeal.ads.InterstitialCallbacks;

import miletec.hapymod.hapy.MainActivity;
import miletec.hapymod.hapy.download;

/**
 * Opens the download screen once the interstitial has been closed, while its fragment is attached.
 */
public class InterstitialForwarder implements InterstitialCallbacks {

    public final GameFragment fragment;

    public InterstitialForwarder(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialShown() {
        // Resetting here restarts the count that tab selections and guide button presses push
        // toward the threshold of 2.
        MainActivity.clickCount = 0; // Reset counter về 0
    }

    @Override
    public void onInterstitialClosed() {
        // A fragment detached while the ad was shown (its screen recreated or gone) starts nothing.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), download.class);
            // The download activity is started through the fragment, using the activity checked
            // just above as the Intent's context.
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {

    }

    @Override
    public void onInterstitialShowFailed() {

    }
}
