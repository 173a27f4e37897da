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
     * MainActivity.k is shared with the other fragments, so clicks here and elsewhere add up. At k
     * of 2 or more, a loaded interstitial is shown; otherwise download opens directly. Only
     * onInterstitialShown resets k, so with a loaded ad the pattern is: k 0→1 opens directly, 1→2
     * shows the ad.
     */
    public static void showAdThenDownload(CategoriesFragment categoriesFragment) {
        MainActivity.k++;
        Log.d("jiugiao", String.valueOf(MainActivity.k));
        if (MainActivity.k >= 2) {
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
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView1;
        ImageView imageView2;
        imageView1 = view.findViewById(R.id.image1);
        imageView2 = view.findViewById(R.id.image2);
        // SplashScreen.e takes priority when SplashScreen.f is true, then a loaded Appodeal native
        // ad. With neither, both views get no ad.
        if (SplashScreen.f != false) {
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream)).setNativeAd(SplashScreen.e);
            ((NativeAdViewContentStream) view.findViewById(R.id.native_ad_view_content_stream2)).setNativeAd(SplashScreen.e);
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
