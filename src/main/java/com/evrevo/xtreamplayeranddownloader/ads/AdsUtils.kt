package com.evrevo.xtreamplayeranddownloader.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The app's ads: banners and the interstitial, shown to free users only (premium and ad-free users see none). */
object AdsUtils {
    const val PROMO_BANNER_UNIT = "ca-app-pub-0000000000000000/0000000000"
    const val INTERSTITIAL_UNIT = "ca-app-pub-0000000000000000/0000000000"

    /** A free user's ad path runs; a premium or ad-free user's is skipped. */
    @JvmStatic
    fun showsAds(prefs: PrefsX): Boolean = !prefs.isPremium() && !prefs.isAdFree()

    /** Puts a banner of [unitId] into [container], or hides the container for users without ads. */
    @JvmStatic
    fun loadAdmobBanner(context: Context, prefs: PrefsX, unitId: String, container: ViewGroup) {
        if (!showsAds(prefs)) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(context)
        adView.setAdUnitId(unitId)
        adView.setAdSize(AdSize.BANNER)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequest.Builder().build())
    }

    /** The banner of the live players' channel lists. */
    @JvmStatic
    fun premiumPromoBanner(context: Context, prefs: PrefsX, container: ViewGroup) =
        loadAdmobBanner(context, prefs, PROMO_BANNER_UNIT, container)

    /** Shows an interstitial to a free user, then runs [onDone]; others (and a failed load) go straight to [onDone]. */
    @JvmStatic
    fun showInterstitial(activity: Activity, prefs: PrefsX, onDone: () -> Unit) {
        if (!showsAds(prefs)) {
            onDone()
            return
        }
        InterstitialAd.load(activity, INTERSTITIAL_UNIT, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onDone()

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onDone()
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onDone()
        })
    }
}
