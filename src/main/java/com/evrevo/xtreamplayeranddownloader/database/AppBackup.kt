package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep

/** What backup.json holds (BackupRestoreHelper). Every field has a default, so Gson fills a missing one with it. */
@Keep
data class AppBackup(
    val version: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val playlists: List<Playlist> = emptyList(),
    val categories: List<Category> = emptyList(),
    val movies: List<MovieStream> = emptyList(),
    val series: List<SeriesStream> = emptyList(),
    val liveTvs: List<LiveTvStream> = emptyList(),
    val epgPrograms: List<EPGProgram> = emptyList(),
    val preferences: Map<String, Any> = emptyMap(),
    val modificationFiles: Map<String, String> = emptyMap()
)
