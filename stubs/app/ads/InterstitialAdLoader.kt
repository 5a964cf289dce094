// Stand-in for the Unity Ads mediation adapter's interstitial loader (library code that R8 merged
// into app/ads/AdLoadCallback's kind 0; nothing in the app creates one): the fields that branch reads.
package app.ads

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoader {
    var scarHandler: Any? = null
    var contentCallback: FullScreenContentCallback? = null
    val adHolder = AdHolder()
    var loadListener: Any? = null

    class AdHolder {
        var ad: InterstitialAd? = null
    }
}
