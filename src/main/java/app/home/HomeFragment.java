package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import miletec.hapymod.hapy.MainActivity;
import miletec.hapymod.hapy.R;
import miletec.hapymod.hapy.SplashScreen;
import miletec.hapymod.hapy.download;

public class HomeFragment extends Fragment {

    /**
     * MainActivity.clickCount is a static counter shared by all three fragments. Once it reaches 2,
     * a loaded interstitial is shown; otherwise download opens directly. Only onInterstitialShown
     * resets it to 0, so with a loaded ad the pattern is: 0→1 opens directly, 1→2 shows the ad.
     * If no ad is loaded, every further click retries.
     */
    public static void showAdThenDownload(HomeFragment homeFragment) {
        MainActivity.clickCount++;
        Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
        if (MainActivity.clickCount >= 2) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(homeFragment.getActivity(), Appodeal.INTERSTITIAL);
                // In this branch download is not started here.
                // HomeAdCallbacks.onInterstitialClosed starts it.
                Appodeal.setInterstitialCallbacks(new HomeAdCallbacks(homeFragment));
            } else {
                Intent myIntent = new Intent(homeFragment.getActivity(), download.class);
                homeFragment.startActivity(myIntent);
            }
        } else {
            Intent myIntent = new Intent(homeFragment.getActivity(), download.class);
            homeFragment.startActivity(myIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        imageView1 = view.findViewById(R.id.image1);
        imageView2 = view.findViewById(R.id.image2);
        imageView3 = view.findViewById(R.id.image3);
        // SplashScreen.nativeAd wins when SplashScreen.nativeAdTaken is true. Otherwise a loaded
        // Appodeal native ad is used. If neither applies, both views are left without an ad.
        if (SplashScreen.nativeAdTaken) {
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream)).setNativeAd(SplashScreen.nativeAd);
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream2)).setNativeAd(SplashScreen.nativeAd);
        } else if (Appodeal.isLoaded(Appodeal.NATIVE)) {
            // Reached only after isLoaded(NATIVE). This single ad is shown in both views.
            NativeAd nativeAd = Appodeal.getNativeAds(1).get(0);
            ((NativeAdViewContentStream)view.findViewById(R.id.native_ad_view_content_stream)).setNativeAd(nativeAd);
            ((NativeAdViewContentStream)view.findViewById(R.id.native_ad_view_content_stream2)).setNativeAd(nativeAd);
        }
        // All three images share the same click handler.
        imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdThenDownload(HomeFragment.this);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                showAdThenDownload(HomeFragment.this);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                showAdThenDownload(HomeFragment.this);
            }
        });
    }


}
