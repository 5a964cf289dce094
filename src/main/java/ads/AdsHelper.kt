package ads

import android.content.Context
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.ads.AdsUtils

/** The download and category screens' name for AdsUtils' banner. */
object AdsHelper {
    @JvmStatic
    fun loadBanner(context: Context, prefs: PrefsX, unitId: String, container: ViewGroup) =
        AdsUtils.loadAdmobBanner(context, prefs, unitId, container)
}
