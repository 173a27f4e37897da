/*
 * A three-page guide screen with the three text views shown one at a time. Next and previous move
 * between them and leave the screen past either end, and the menu button closes it. Like the
 * download screen, it fills its native ad slot from the splash screen's ad or from the library's
 * cache. Each next or previous press also advances MainActivity's shared click counter. From 2 on,
 * it shows a loaded interstitial that resets the counter when it appears.
 */
package miletec.hapymod.hapy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class Guide extends AppCompatActivity {

    public Button nextButton, previousButton, menuButton;
    public TextView guideText1, guideText2, guideText3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        menuButton = findViewById(R.id.menu);
        guideText1 = findViewById(R.id.imageGuide1);
        guideText2 = findViewById(R.id.imageGuide2);
        guideText3 = findViewById(R.id.imageGuide3);

        // The splash screen's ad is used first. Otherwise a native ad is placed only when the
        // library reports one loaded, and if none is, the slot stays empty.
        if (SplashScreen.nativeAdTaken) {
            NativeAdViewContentStream nativeAdViewContentStream = findViewById(R.id.native_ad_view_content_stream);
            nativeAdViewContentStream.setNativeAd(SplashScreen.nativeAd);

        } else {
            if (Appodeal.isLoaded(Appodeal.NATIVE)) {
                List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
                NativeAdViewContentStream nativeAdViewContentStream = findViewById(R.id.native_ad_view_content_stream);
                nativeAdViewContentStream.setNativeAd(nativeAds.get(0));
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The checks run from the last page backwards so that a page made visible by one
                // check isn't acted on by a later check. On page 1, only the page-1 check matches
                // and shows page 2. In the reverse order, the same press would run on through
                // pages 2 and 3 and finish.
                if (guideText3.getVisibility() == View.VISIBLE) {
                    // finish() doesn't end onClick, so the checks and counter below still run on
                    // the press that leaves the guide.
                    finish();
                }

                if (guideText2.getVisibility() == View.VISIBLE) {
                    guideText2.setVisibility(View.GONE);
                    guideText3.setVisibility(View.VISIBLE);

                }

                if (guideText1.getVisibility() == View.VISIBLE) {
                    guideText1.setVisibility(View.GONE);
                    guideText2.setVisibility(View.VISIBLE);
                }

                // This counter is shared with the tab listener. For example, if a tab selection
                // made it 1, this press makes it 2 and shows the interstitial if one is loaded.
                MainActivity.clickCount++;
                Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
                if(MainActivity.clickCount >= 2){
                    // Unlike the tab listener, nothing is shown when no interstitial is loaded.
                    // The counter keeps rising, so the next press tries again.
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(Guide.this, Appodeal.INTERSTITIAL);
                        // These callbacks only zero the counter once the ad appears.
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
                    }
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This mirrors the next button with the checks in the opposite order, from the
                // first page forwards. On page 3, only the last check matches and shows page 2,
                // without falling through to page 1 in the same press.
                if (guideText1.getVisibility() == View.VISIBLE) {
                    // On page 1 this leaves the guide, but as with next, the rest of the handler
                    // still runs.
                    finish();
                }

                if (guideText2.getVisibility() == View.VISIBLE) {
                    guideText2.setVisibility(View.GONE);
                    guideText1.setVisibility(View.VISIBLE);

                }

                if (guideText3.getVisibility() == View.VISIBLE) {
                    guideText3.setVisibility(View.GONE);
                    guideText2.setVisibility(View.VISIBLE);
                }


                // Counting and the interstitial rule work as for the next button.
                MainActivity.clickCount++;
                Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
                if(MainActivity.clickCount >= 2){
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(Guide.this, Appodeal.INTERSTITIAL);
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
                    }
                }

            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves from any page without touching the click counter.
                finish();
            }
        });
    }
}
