package miletec.hapymod.hapy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Entry screen. It initializes Appodeal, shows an interstitial once one loads, then opens
 * MainActivity with "key" = "Splash", which enables the rating prompt there. When the interstitial
 * fails to load or to show, it opens MainActivity the same way at once.
 */
public class SplashScreen extends AppCompatActivity {

    public Handler handler = new Handler();
    /**
     * Static, so they stay readable after this activity finishes. nativeAd is the native ad taken,
     * and nativeAdTaken turns true once an ad is taken.
     */
    public static List<NativeAd> nativeAds;
    public static NativeAd nativeAd;
    public static boolean nativeAdTaken = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Appodeal.setTesting(false);
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.BANNER | Appodeal.NATIVE, false);


        final ProgressBar progressBar = findViewById(R.id.progressBar);
        final Button start = findViewById(R.id.start);

        // polls every second until an interstitial can be shown
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (Appodeal.isLoaded(Appodeal.NATIVE)){
                    nativeAds = Appodeal.getNativeAds(1);
                    nativeAd = nativeAds.get(0);
                    nativeAdTaken = true;
                }
                progressBar.setVisibility(View.VISIBLE);
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(SplashScreen.this, Appodeal.INTERSTITIAL);
                }
                // Reschedules itself on every pass until onInterstitialShown or onDestroy removes it.
                handler.postDelayed(this, 1000);
            }
        };
        runnable.run();


                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialShown() {
                        MainActivity.clickCount = 0;
                        // Stops the poll so the same ad is not requested again.
                        handler.removeCallbacks(runnable);
                    }

                    @Override
                    public void onInterstitialLoaded(boolean b) {

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        // No ad to wait for (offline or no fill): go on as when one closes. Once
                        // the splash is finishing, a later failure starts nothing.
                        if (!isFinishing()) {
                            onInterstitialClosed();
                        }
                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        if (!isFinishing()) {
                            onInterstitialClosed();
                        }
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        Bundle b = new Bundle();
                        b.putString("key", "Splash");
                        intent.putExtras(b);
                        // These callbacks stay registered until another screen replaces them, so a
                        // later interstitial closing here starts MainActivity again.
                        startActivity(intent);
                        // Finished so going back from MainActivity does not return to the splash.
                        finish();
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll ends with the screen, so it neither holds it nor shows an ad on it.
        handler.removeCallbacksAndMessages(null);
    }
}
