package com.evrevo.xtreamplayeranddownloader.retrofit

import okhttp3.Interceptor

/**
 * The one setting for the outside hosts the app names. When the system property app.hosts holds a
 * base URL (tests and the start command use the local stand-in, e.g. http://127.0.0.1:8080), a
 * request to one of these hosts goes to that base with the same path and query; when it is unset,
 * requests go to the real hosts.
 */
object Hosts {
    /** Radio directory (Radio-Browser JSON API). The code names none; this is the default. */
    const val RADIO = "https://de1.api.radio-browser.info"

    /** Speed-test config and server list (speedtest.net style). The code names none; this is the default. */
    const val SPEEDTEST = "https://www.speedtest.net"

    private val named = setOf(
        "playlist-service.example", "vendor.example", "api.themoviedb.org", "image.tmdb.org",
        "203.0.113.10", "de1.api.radio-browser.info", "www.speedtest.net"
    )

    /** The stand-in base, or null for the real hosts. Read on every call, so tests may set it late. */
    val base: String?
        get() = System.getProperty("app.hosts")?.trimEnd('/')?.ifEmpty { null }

    /** u with a named host replaced by the base; any other URL is returned as it is. */
    fun url(u: String): String {
        val b = base ?: return u
        val start = u.indexOf("://")
        if (start < 0) return u
        var end = u.indexOfAny(charArrayOf('/', '?', '#'), start + 3)
        if (end < 0) end = u.length
        val host = u.substring(start + 3, end).substringAfterLast('@').substringBefore(':')
        return if (host in named) b + u.substring(end) else u
    }

    /** Rewrites the URL of each OkHttp request the same way. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val from = request.url().toString()
        val to = url(from)
        chain.proceed(if (to == from) request else request.newBuilder().url(to).build())
    }
}
