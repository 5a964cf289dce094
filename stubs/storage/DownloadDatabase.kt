// Stand-in for the download library's store of partial downloads (a library served by no registry
// here, used by the app under the renamed package `storage`): one SQLite table, so that a paused or
// interrupted download resumes from its bytes on disk, also after a restart.
package storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The persisted state of one unfinished download; its bytes so far are in [tempPath]. */
data class DownloadRecord(
    val id: Int,
    val url: String,
    val dirPath: String,
    val fileName: String,
    var totalBytes: Long,
    var downloadedBytes: Long,
    var lastModified: Long,
) {
    val tempPath: String get() = "$dirPath/$fileName.temp"
}

class DownloadDatabase(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "downloader.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT NOT NULL, dir_path TEXT NOT NULL, " +
                "file_name TEXT NOT NULL, total_bytes INTEGER NOT NULL, downloaded_bytes INTEGER NOT NULL, " +
                "last_modified INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    @Synchronized
    fun find(id: Int): DownloadRecord? =
        readableDatabase.query("downloads", null, "id = ?", arrayOf(id.toString()), null, null, null)
            .use { if (it.moveToFirst()) it.toRecord() else null }

    @Synchronized
    fun save(record: DownloadRecord) {
        val values = ContentValues().apply {
            put("id", record.id)
            put("url", record.url)
            put("dir_path", record.dirPath)
            put("file_name", record.fileName)
            put("total_bytes", record.totalBytes)
            put("downloaded_bytes", record.downloadedBytes)
            put("last_modified", record.lastModified)
        }
        writableDatabase.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    @Synchronized
    fun updateProgress(id: Int, downloadedBytes: Long, totalBytes: Long) {
        val values = ContentValues().apply {
            put("downloaded_bytes", downloadedBytes)
            put("total_bytes", totalBytes)
            put("last_modified", System.currentTimeMillis())
        }
        writableDatabase.update("downloads", values, "id = ?", arrayOf(id.toString()))
    }

    @Synchronized
    fun remove(id: Int) {
        writableDatabase.delete("downloads", "id = ?", arrayOf(id.toString()))
    }

    /** Records not touched since [before] (epoch ms). */
    @Synchronized
    fun olderThan(before: Long): List<DownloadRecord> =
        readableDatabase.query("downloads", null, "last_modified < ?", arrayOf(before.toString()), null, null, null)
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toRecord() else null }.toList() }

    private fun Cursor.toRecord() = DownloadRecord(
        getInt(getColumnIndexOrThrow("id")),
        getString(getColumnIndexOrThrow("url")),
        getString(getColumnIndexOrThrow("dir_path")),
        getString(getColumnIndexOrThrow("file_name")),
        getLong(getColumnIndexOrThrow("total_bytes")),
        getLong(getColumnIndexOrThrow("downloaded_bytes")),
        getLong(getColumnIndexOrThrow("last_modified")),
    )
}
