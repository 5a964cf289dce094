package com.evrevo.xtreamplayeranddownloader.start

import android.content.Context
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] is non-null (the screens answer from IO coroutines). */
fun <T> waitFor(value: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

fun storedPlaylists(context: Context): List<Playlist> = runBlocking { LocalDb.dao(context).getPlaylists() }

fun store(context: Context, playlist: Playlist): Playlist = runBlocking {
    LocalDb.dao(context).insert(playlist)
    LocalDb.dao(context).getPlaylists().last()
}
