package com.evrevo.xtreamplayeranddownloader

/** Reads the panel's fields that come either as a string or as a list of strings. */
object TypeAnyUtils {
    /** The backdrop URLs in [value]: a non-blank string, or the non-blank strings of a list. */
    @JvmStatic
    fun getBackdrops(value: Any?): ArrayList<String> {
        val backdrops = ArrayList<String>()
        when (value) {
            is String -> if (value.isNotBlank()) backdrops.add(value)
            is List<*> -> value.forEach { if (it is String && it.isNotBlank()) backdrops.add(it) }
        }
        return backdrops
    }
}
