package com.evrevo.xtreamplayeranddownloader.database

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Synchronous access to the current playlist, for callers that cannot wait for a callback. */
class DatabaseHelper(private val context: Context) {
    /** Blocks the calling thread while the query runs on the IO dispatcher. */
    fun retrieveCurrentPlaylist(): Playlist? = runBlocking(Dispatchers.IO) { LocalDb.dao(context).getCurrentPlaylist() }
}
