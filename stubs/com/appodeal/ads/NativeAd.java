// Stand-in for the Appodeal ad SDK's native ad (see Appodeal.java in this folder): just a title.
package com.appodeal.ads;

public class NativeAd {

    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
