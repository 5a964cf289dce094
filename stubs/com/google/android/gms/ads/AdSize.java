// Stand-in for the Google Mobile Ads SDK (the served play-services-ads 19.0.1 lacks the API the
// app calls and needs Play services): no ad network is reached; loads succeed with a placeholder
// ad on the main thread, show() records the ad in ShownAds and then dismisses it.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
