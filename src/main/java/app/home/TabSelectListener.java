/*
 * Counts tab selections in MainActivity's static click counter. From the second one on, it shows a
 * loaded interstitial over the activity, or a short toast when none is loaded. The counter is
 * shared with Guide's buttons, so presses there count toward the same threshold.
 */
package app.home;

import android.util.Log;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.material.tabs.TabLayout;

import miletec.hapymod.hapy.MainActivity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only new selections count. onTabReselected does nothing, so tapping the current tab
        // again never advances the counter.
        MainActivity.clickCount++;
        Log.d("jiugiao", String.valueOf(MainActivity.clickCount));

        // For example, with the counter at 0, the first selection makes it 1 and shows nothing.
        // The second makes it 2 and shows the ad if one is loaded. If none is loaded, the counter
        // keeps rising, so every later selection tries again.
        if (MainActivity.clickCount >= 2) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(activity, Appodeal.INTERSTITIAL);
                // These callbacks are registered after show() is called. Their only effect is
                // zeroing the counter once the ad appears.
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialShown() {
                        MainActivity.clickCount = 0; // Reset counter về 0
                    }

                    @Override
                    public void onInterstitialClosed() {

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
                });
            } else {
                Toast.makeText(activity, "not Load", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
