/*
 * Builds the page that MainActivity's pager shows under both its Game and Me tabs. It inflates
 * fragment_game, fills the layout's two native ad views, opens Guide from the guide button, and
 * sends clicks on the three images through showInterstitialThenDownload. The ad choice and the
 * click counter live in static fields of SplashScreen and MainActivity, so every page and screen
 * reads and changes the same state. The counter decides whether a click opens the download screen
 * at once or first shows a loaded interstitial, whose callbacks are given this fragment.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

import miletec.hapymod.hapy.Guide;
import miletec.hapymod.hapy.MainActivity;
import miletec.hapymod.hapy.R;
import miletec.hapymod.hapy.SplashScreen;
import miletec.hapymod.hapy.download;

public class GameFragment extends Fragment {
    /**
     * Kept public and empty so the fragment manager can rebuild the page by reflection after the
     * activity is recreated.
     */
    public GameFragment() {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The three images get identical handlers below, so which one is clicked makes no
        // difference to the result.
        ImageView item1 = view.findViewById(R.id.image1);
        ImageView item2 = view.findViewById(R.id.image2);
        ImageView item3 = view.findViewById(R.id.image3);

        Button guidebut = view.findViewById(R.id.guide);

        // A native ad that the splash screen already took wins, and both ad views are given that
        // same object; TabsTest expects Splash ad in each.
        if (SplashScreen.nativeAdTaken) {
            NativeAdViewContentStream nativeAdViewContentStream = view.findViewById(R.id.native_ad_view_content_stream);
            nativeAdViewContentStream.setNativeAd(SplashScreen.nativeAd);

            NativeAdViewContentStream nativeAdViewContentStream2 = view.findViewById(R.id.native_ad_view_content_stream2);
            nativeAdViewContentStream2.setNativeAd(SplashScreen.nativeAd);

        } else {
            // Otherwise a loaded ad is taken from the SDK cache. Only one is requested and both
            // views show it, and TabsTest expects that to leave no native ad loaded. If none is
            // loaded, the views stay as inflated.
            if (Appodeal.isLoaded(Appodeal.NATIVE)) {
                List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
                NativeAdViewContentStream nativeAdViewContentStream = view.findViewById(R.id.native_ad_view_content_stream);
                nativeAdViewContentStream.setNativeAd(nativeAds.get(0));
                NativeAdViewContentStream nativeAdViewContentStream2 = view.findViewById(R.id.native_ad_view_content_stream2);
                nativeAdViewContentStream2.setNativeAd(nativeAds.get(0));
            }
        }

        guidebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Guide.class);

                // The zero animations make Guide appear without the activity transition.
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);

            }
        });

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialThenDownload(GameFragment.this);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialThenDownload(GameFragment.this);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showInterstitialThenDownload(GameFragment.this);

            }
        });
    }

    // Every second click shows an interstitial (if loaded) before opening the download screen.
    public static void showInterstitialThenDownload(GameFragment fragment) {
        // The counter is shared with other screens and is reset only elsewhere. From 0, the first
        // click goes to 1 and opens download at once, and the second goes to 2 and shows a loaded
        // interstitial instead. With no ad loaded the count keeps rising (3, 4, …) and each click
        // still opens download directly until an ad is loaded.
        MainActivity.clickCount++;
        Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
        if (MainActivity.clickCount >= 2) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(fragment.getActivity(), Appodeal.INTERSTITIAL);
                // The callbacks replace any earlier ones and carry this fragment. Nothing is
                // started on this path; TabsTest expects the download screen and a counter of 0
                // only after the main looper idles.
                Appodeal.setInterstitialCallbacks(new InterstitialForwarder(fragment));
            } else {
                // With the count at 2 or more but no ad loaded, the click is not lost: it opens
                // the download screen directly.
                Intent intent = new Intent(fragment.getActivity(), download.class);
                fragment.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), download.class);
            fragment.startActivity(intent);
        }
    }

}
