package com.evrevo.xtreamplayeranddownloader.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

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

private val forms = mutableListOf<ActivityController<*>>()

/** Starts a playlist form; [endFormTest] destroys each one, which ends its remote-fill poll (onDestroy). */
fun <T : Activity> form(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().also { forms += it }.get()

/** A form test begins on a fresh database, with the named hosts on the stand-in. */
fun startFormTest() {
    freshState()
    System.setProperty("app.hosts", StandInServer.start(0))
}

fun endFormTest() {
    forms.forEach { it.destroy() }
    forms.clear()
    StandInServer.stop()
    System.clearProperty("app.hosts")
}
