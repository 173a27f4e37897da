package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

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

public class FeaturedFragment extends Fragment {

    /**
     * Set in onAttach and used for the toast in onViewCreated.
     */
    public Context context;
    /**
     * Assigned only in the ad branches of onViewCreated. They stay null when no native ad was
     * available.
     */
    public NativeAdViewContentStream contentStream1, contentStream2;


    /**
     * MainActivity.clickCount is shared across fragments. At 2 or more, a loaded interstitial is
     * shown and the callbacks open download; otherwise download opens now. Only
     * onInterstitialShown resets the count, so with a loaded ad the pattern is: 0→1 opens
     * directly, 1→2 shows the ad.
     */
    public static void showAdThenDownload(FeaturedFragment featuredFragment) {
        MainActivity.clickCount++;
        Log.d("jiugiao", String.valueOf(MainActivity.clickCount));
        if (MainActivity.clickCount >= 2) {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(featuredFragment.getActivity(), Appodeal.INTERSTITIAL);
                // FeaturedAdCallbacks.onInterstitialClosed starts download for this branch.
                Appodeal.setInterstitialCallbacks(new FeaturedAdCallbacks(featuredFragment));
            } else {
                Intent myIntent = new Intent(featuredFragment.getActivity(), download.class);
                featuredFragment.startActivity(myIntent);
            }
        } else {
            Intent myIntent = new Intent(featuredFragment.getActivity(), download.class);
            featuredFragment.startActivity(myIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    /**
     * Runs after onViewCreated and puts the splash's ad back when there is one, so an Appodeal ad
     * that onViewCreated used stays. When the streams are null, the exception is caught and printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SplashScreen.nativeAdTaken) {
            try {
                contentStream1.setNativeAd(SplashScreen.nativeAd);
                contentStream2.setNativeAd(SplashScreen.nativeAd);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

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

        // Shown every time the view is created.
        Toast.makeText(context, "OncreateView", Toast.LENGTH_SHORT).show();
        // SplashScreen.nativeAd comes first, then a loaded Appodeal native ad. The streams are only
        // looked up inside these branches.
        if (SplashScreen.nativeAdTaken) {
            contentStream1 = view.findViewById(R.id.native_ad_view_content_stream);
            contentStream1.setNativeAd(SplashScreen.nativeAd);
            contentStream2 = view.findViewById(R.id.native_ad_view_content_stream2);
            contentStream2.setNativeAd(SplashScreen.nativeAd);

        } else if (Appodeal.isLoaded(Appodeal.NATIVE)) {
            // Reached only after isLoaded(NATIVE). One ad is shared by both streams.
            NativeAd nativeAd = Appodeal.getNativeAds(1).get(0);
            contentStream1 = view.findViewById(R.id.native_ad_view_content_stream);
            contentStream1.setNativeAd(nativeAd);
            contentStream2 = view.findViewById(R.id.native_ad_view_content_stream2);
            contentStream2.setNativeAd(nativeAd);
        }
        // All three images run the same handler.
        imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdThenDownload(FeaturedFragment.this);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                showAdThenDownload(FeaturedFragment.this);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                showAdThenDownload(FeaturedFragment.this);
            }
        });
    }


}
