/*
 * Resolves the redirect target of a URL on the caller's dispatcher, then delivers it on the main
 * thread.
 */
package com.evrevo.xtreamplayeranddownloader

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchRealStreamUrl(
    url: String,
    onComplete: (url: String) -> Unit,
) {
    // A malformed url throws here, before onComplete can run.
    val finalUrl = MyUtils.resolveRedirect(URL(url))

    withContext(Dispatchers.Main) {
        deliverRealStreamUrl(finalUrl, onComplete)
    }
}
