package app.billing.ui

import android.os.Bundle
import com.evrevo.xtreamplayeranddownloader.inAppBilling.Pack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads a [Pack] stored as JSON under the "src" key of a [Bundle].
 */
object PackBundleParser {
    fun fromBundle(bundle: Bundle?): Pack? {
        if (bundle == null) return null
        val json = bundle.getString("src", "-1")
        if (json == "-1") return null
        val type = object : TypeToken<Pack>() {}.type
        return Gson().fromJson(json, type)
    }
}
