/*
 * Receives the result of an interstitial ad load and acts on it according to kind. Kind 0 treats
 * target as an InterstitialAdLoader: it gives the loaded ad the loader's content callback and
 * stores it in the loader's ad holder. Any other kind treats target as a function and hands it the
 * ad. On failure, both branches only read the error's fields.
 */
package app.ads

import app.ads.events.AdLoadListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Objects

class AdLoadCallback(val target: Any, val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {

            0 -> {
                val handler = (target as InterstitialAdLoader).scarHandler

                val errorCode = error.code
                error.toString()
            }


            else -> {
                val cause = error.cause
                val errorCode = error.code
                val responseInfo = error.responseInfo
                Objects.toString(cause)
                Objects.toString(responseInfo)
            }
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        when (kind) {

            0 -> {
                // The content callback is attached before the ad is stored, so the ad carries it
                // from the moment any code can read it from the holder.
                val loader = target as InterstitialAdLoader
                val handler = loader.scarHandler
                ad.setFullScreenContentCallback(loader.contentCallback)
                loader.adHolder.ad = ad

                if ((loader.loadListener as AdLoadListener?) != null) {
                }
            }


            else -> {
                // Anything the function throws is caught here and never reaches whoever called
                // onAdLoaded.
                try {
                    (target as (InterstitialAd) -> Any?).invoke(ad)
                } catch (th: Throwable) {

                }
            }
        }
    }
}
