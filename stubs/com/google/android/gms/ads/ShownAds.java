// Stand-in for the Google Mobile Ads SDK (the served play-services-ads 19.0.1 lacks the API the
// app calls and needs Play services): no ad network is reached; loads succeed with a placeholder
// ad on the main thread, show() records the ad in ShownAds and then dismisses it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the stand-in showed, oldest first: "banner:UNIT", "interstitial:UNIT", "rewarded:UNIT". */
public final class ShownAds {
    public static final List<String> ALL = Collections.synchronizedList(new ArrayList<>());

    private ShownAds() {}
}
