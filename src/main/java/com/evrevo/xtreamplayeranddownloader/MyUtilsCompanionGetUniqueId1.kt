/*
 * Picks an identifier through up to three fallbacks: the Google advertising id, then the
 * advertising_id secure setting, then the current time. Each later step runs only while
 * MyUtils.isNotOnlyZerosString rejects the id found so far. The chosen id goes to onSuccess on the
 * main dispatcher.
 */
package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchUniqueId(context: Context, onSuccess: (Id: String) -> Unit) {
    var Id = "0"
    MyUtils.log(Id)

    try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        // A null advertising id maps back to the starting "0".
        Id = adInfo.id ?: "0"
    } catch (_: Throwable) {
    }

    MyUtils.log(Id)

    // Fallback to the Amazon advertising id setting
    if (!MyUtils.isNotOnlyZerosString(Id)) {
        MyUtils.log("inside Amazon area")
        try {
            Id = Settings.Secure.getString(
                context.contentResolver,
                "advertising_id"
            )
        } catch (_: Exception) {
        }
    }

    MyUtils.log(Id)

    // Final fallback to current time
    if (!MyUtils.isNotOnlyZerosString(Id)) {
        MyUtils.log("inside last fallback")
        // This value is not stable, so repeated calls can return different ids.
        Id = System.currentTimeMillis().toString()
    }

    MyUtils.log(Id)

    withContext(Dispatchers.Main) { // Ensure UI-related callbacks are on the Main thread
        onSuccess(Id)
    }
}
