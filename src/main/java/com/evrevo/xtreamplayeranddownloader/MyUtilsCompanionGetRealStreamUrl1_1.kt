package com.evrevo.xtreamplayeranddownloader

import java.net.URL

internal fun deliverRealStreamUrl(
    finalUrl: URL,
    onComplete: (url: String) -> Unit,
) {
    try {
        // If toURI() throws, onComplete is never called.
        onComplete(finalUrl.toURI().toString())
    } catch (_: Throwable) {
        // errors while converting or delivering the URL are ignored
    }
}
