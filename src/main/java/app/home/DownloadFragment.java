/*
 * Shows a download screen with a native ad: its progress bar and percentage text advance on a
 * timer and stop short of completion, and then an error text appears. onViewCreated binds the
 * views and fills the ad slot. It then starts a Timer whose background task posts each text change
 * to the UI thread. progress is a field, so it outlives any one view. onDestroyView cancels the
 * timer that belongs to the current view.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import miletec.hapymod.hapy.R;
import miletec.hapymod.hapy.SplashScreen;

public class DownloadFragment extends Fragment {

    /**
     * A new Timer is made in each onViewCreated, and onDestroyView cancels whichever one is
     * current.
     */
    public Timer timer;
    /**
     * This is the percentage reached so far. Because it lives on the fragment rather than the
     * view, a recreated view resumes from it instead of from 0.
     */
    public int progress = 0;
    public ProgressBar progressBar;
    public TextView statusText, errorText;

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
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(com.smaato.sdk.R.id.progressBar);
        // Restores the bar to the stored value before the timer's first tick, so a recreated view
        // doesn't flash back to 0.
        progressBar.setProgress(progress);
        statusText = view.findViewById(R.id.textView);
        errorText = view.findViewById(R.id.error);

        // Starts blank; the percentage appears only when the first tick posts it.
        statusText.setText("");


        //Native

        if (SplashScreen.nativeAdTaken) {
            NativeAdViewContentStream nativeAdViewContentStream = view.findViewById(R.id.native_ad_view_content_stream);
            nativeAdViewContentStream.setNativeAd(SplashScreen.nativeAd);

        } else {
            if (Appodeal.isLoaded(Appodeal.NATIVE)) {
                List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
                NativeAdViewContentStream nativeAdViewContentStream = view.findViewById(R.id.native_ad_view_content_stream);
                nativeAdViewContentStream.setNativeAd(nativeAds.get(0));
            }
        }
        // Fake progress: advances every 100 ms up to 94%, then shows the error text.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The ticks run with progress from 0 to 94, which is 95 ticks or about 9.5 s at a
                // 100 ms period, and the last text shown is "94%". The tick that finds 95 shows
                // the error and stops.
                if (progress < 95) {
                    // The text shows this tick's value, not the one progress has when it runs.
                    final int percent = progress;
                    // Once the fragment is detached, getActivity() returns null. That tick skips
                    // the text update but still moves the bar and increments progress.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusText.setText(String.valueOf(percent) + "%");

                            }
                        });
                    }

                    // The bar gets the value before the increment, so it matches the posted text.
                    progressBar.setProgress(progress);
                    progress++;
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                errorText.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    // Cancelling from inside its own task stops further ticks. progress stays at
                    // 95, so a later view's timer shows the error on its first tick.
                    timer.cancel();

                }
            }
        }, 0, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer ends with its view; a new view starts its own from the same progress.
        timer.cancel();
    }
}
