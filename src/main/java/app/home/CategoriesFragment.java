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

public class CategoriesFragment extends Fragment {

    /**
     * MainActivity.clickCount is shared with the other fragments, so clicks here and elsewhere add
     * up. At a count of 2 or more, a loaded interstitial is shown; otherwise download opens
     * directly. Only onInterstitialShown resets the count, so with a loaded ad the pattern is:
     * 0→1 opens directly, 1→2 shows the ad.
     */
    public static void showAdThenDownload(CategoriesFragment categoriesFragment) {
        MainActivity.clickCount++;
        Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
        if (MainActivity.clickCount >= 2) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(categoriesFragment.getActivity(), Appodeal.INTERSTITIAL);
                // Download is started later by CategoriesAdCallbacks.onInterstitialClosed, not
                // here.
                Appodeal.setInterstitialCallbacks(new CategoriesAdCallbacks(categoriesFragment));
            } else {
                Intent myIntent = new Intent(categoriesFragment.getActivity(), download.class);
                categoriesFragment.startActivity(myIntent);
            }
        } else {
            Intent myIntent = new Intent(categoriesFragment.getActivity(), download.class);
            categoriesFragment.startActivity(myIntent);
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
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView1;
        ImageView imageView2;
        imageView1 = view.findViewById(R.id.image1);
        imageView2 = view.findViewById(R.id.image2);
        // SplashScreen.nativeAd takes priority when SplashScreen.nativeAdTaken is true, then a
        // loaded Appodeal native ad. With neither, both views get no ad.
        if (SplashScreen.nativeAdTaken) {
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream)).setNativeAd(SplashScreen.nativeAd);
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream2)).setNativeAd(SplashScreen.nativeAd);
        } else if (Appodeal.isLoaded(Appodeal.NATIVE)) {
            // Only reached after isLoaded(NATIVE). The same ad fills both views.
            NativeAd nativeAd = Appodeal.getNativeAds(1).get(0);
            ((NativeAdViewContentStream)view.findViewById(R.id.native_ad_view_content_stream)).setNativeAd(nativeAd);
            ((NativeAdViewContentStream)view.findViewById(R.id.native_ad_view_content_stream2)).setNativeAd(nativeAd);
        }
        // Both images run the same handler.
        imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdThenDownload(CategoriesFragment.this);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                showAdThenDownload(CategoriesFragment.this);
            }
        });
    }


}
