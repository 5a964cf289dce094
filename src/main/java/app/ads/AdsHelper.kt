package app.ads

import android.content.Context
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.ads.AdsUtils

/** The live player's channel list banner (ScrollAndShowAdRunnable); the list's adapter is not used. */
object AdsHelper {
    @JvmStatic
    fun show(context: Context, adapter: Any?, container: ViewGroup) =
        AdsUtils.premiumPromoBanner(context, PrefsX(context), container)
}
