package com.evrevo.xtreamplayeranddownloader

import com.evrevo.xtreamplayeranddownloader.database.LocalDb

/**
 * Robolectric gives each test a new data directory but keeps the app's statics: the database that
 * LocalDb keeps open and the current playlist. Tests that read them start from a fresh state.
 */
fun freshState() {
    val field = LocalDb::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as LocalDb?)?.close()
    field.set(null, null)
    App.playlist = null
}
