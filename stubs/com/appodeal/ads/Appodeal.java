// Stand-in for the Appodeal ad SDK, which no registry here serves; no ad network is reached.
// initialize marks the types it is given as loaded, or with no network reports the interstitial's
// load as failed, cache marks one type loaded once the main
// looper runs its request, show uses a loaded interstitial up, and nothing loads by itself after
// that, so that both the loaded and the not-loaded branches of the app run.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.services.core.properties.ClientProperties;

import java.util.ArrayList;
import java.util.List;

public final class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int BANNER_VIEW = 4;
    public static final int NATIVE = 8;

    private static int loaded;
    private static int nativeAds;
    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;

    private Appodeal() {
    }

    /**
     * The app key and consent flag are ignored and no ad network is contacted, unlike the Appodeal
     * SDK, which uses the app key to request ads. Here, an active connection alone marks every
     * given type as loaded at once.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            loaded |= adTypes;
        } else if ((adTypes & INTERSTITIAL) != 0) {
            // Nothing fills offline: the failed load reaches the callbacks set when it runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialFailedToLoad();
                    }
                }
            });
        }
    }

    /**
     * The body is empty in this stub, unlike the Appodeal SDK, where passing true switches to test
     * ads.
     */
    public static void setTesting(boolean testing) {
    }

    public static void setSharedAdsInstanceAcrossActivities(boolean shared) {
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        return (loaded & adType) == adType;
    }

    /** Starts a load: the ad is there once the main looper has run the request. */
    public static void cache(Activity activity, final int adType) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded |= adType;
            }
        });
    }

    /** Drops the loaded ads of the given types. */
    public static void destroy(int adTypes) {
        loaded &= ~adTypes;
    }

    /** Hands out the loaded native ad, if there is one, and uses it up. */
    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        if (isLoaded(NATIVE) && count > 0) {
            loaded &= ~NATIVE;
            ads.add(new NativeAd("Native ad " + ++nativeAds));
        }
        return ads;
    }

    /**
     * A loaded interstitial is used up, and onInterstitialShown then onInterstitialClosed are
     * posted to the main looper; they reach the callbacks set when they run.
     */
    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            return setBannerVisibility(activity, View.VISIBLE);
        }
        if (adType != INTERSTITIAL || !isLoaded(INTERSTITIAL)) {
            return false;
        }
        loaded &= ~INTERSTITIAL;
        ClientProperties.setActivity(activity);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialShown();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialClosed();
                }
            }
        });
        return true;
    }

    public static void hide(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            setBannerVisibility(activity, View.GONE);
        }
    }

    private static boolean setBannerVisibility(Activity activity, int visibility) {
        View banner = activity.findViewById(bannerViewId);
        if (banner == null) {
            return false;
        }
        banner.setVisibility(visibility);
        return true;
    }
}
