package com.evrevo.xtreamplayeranddownloader.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The app's Room database, file "LocalDb.db". */
@Database(
    entities = [Playlist::class, Category::class, MovieStream::class, SeriesStream::class, LiveTvStream::class, EPGProgram::class],
    version = 1,
    exportSchema = false
)
abstract class LocalDb : RoomDatabase() {
    abstract fun dao(): DatabaseDAO

    companion object {
        @Volatile
        private var instance: LocalDb? = null

        /** The one DAO of the process, over a database built on first use. */
        fun dao(context: Context): DatabaseDAO = (instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, LocalDb::class.java, "LocalDb.db").build().also { instance = it }
        }).dao()

        /** Reads the programmes of the channel not yet ended and hands them to onResult on the main thread. */
        fun getEPGPrograms(context: Context, channelId: String?, onResult: (List<EPGProgram>) -> Any?) {
            CoroutineScope(Dispatchers.IO).launch {
                val programs = dao(context).getEPGPrograms(System.currentTimeMillis() / 1000L, channelId, Playlist.EPG_LIMIT).orEmpty().filterNotNull()
                withContext(Dispatchers.Main) { onResult(programs) }
            }
        }
    }
}

/** Booleans are stored as 0 and 1. */
fun Boolean.toDbInt() = if (this) 1 else 0
