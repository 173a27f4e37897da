// Stand-in for the ad SDK's client properties (see com/appodeal/ads/Appodeal.java): the activity
// that the ad SDK last showed an interstitial on.
package com.unity3d.services.core.properties;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ClientProperties {

    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public static Activity getActivity() {
        return activity.get();
    }

    public static void setActivity(Activity shownOn) {
        activity = new WeakReference<>(shownOn);
    }
}
