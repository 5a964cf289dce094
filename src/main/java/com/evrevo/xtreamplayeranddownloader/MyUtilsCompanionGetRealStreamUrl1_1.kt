package com.evrevo.xtreamplayeranddownloader

import java.net.URL

internal fun deliverRealStreamUrl(
    finalUrl: URL,
    onComplete: (url: String) -> Unit,
) {
    val realUrl = try {
        // If toURI() throws, the URL's own string form is delivered instead.
        finalUrl.toURI().toString()
    } catch (_: Throwable) {
        // errors while converting the URL fall back to its plain string form
        finalUrl.toString()
    }
    onComplete(realUrl)
}
