package downloads

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo

/**
 * The tasks of the in-app download queue, kept across restarts in the download library's table
 * download_info, where the live players also register their recordings (as done tasks keyed by
 * their path).
 */
open class DownloadRepository(context: Context) : SQLiteOpenHelper(context.applicationContext, "download_info.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS download_info (_id VARCHAR PRIMARY KEY NOT NULL, supportRanges INTEGER NOT NULL, " +
                "createAt INTEGER NOT NULL, uri VARCHAR NOT NULL, path VARCHAR NOT NULL, size INTEGER NOT NULL, " +
                "progress INTEGER NOT NULL, status INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Newest first. */
    @Synchronized
    fun all(): List<DownloadInfo> =
        readableDatabase.query("download_info", null, null, null, null, null, "createAt DESC").use { c ->
            generateSequence { if (c.moveToNext()) c.toTask() else null }.toList()
        }

    @Synchronized
    fun find(id: Int): DownloadInfo? =
        readableDatabase.query("download_info", null, "_id = ?", arrayOf(id.toString()), null, null, null)
            .use { if (it.moveToFirst()) it.toTask() else null }

    /** Inserts or replaces the task. */
    @Synchronized
    fun update(task: DownloadInfo) {
        val values = ContentValues().apply {
            put("_id", task.id.toString())
            put("supportRanges", 1)
            put("uri", task.url)
            put("path", task.path)
            put("status", task.status)
            put("progress", task.progress)
            put("size", task.size)
            put("createAt", task.createAt)
        }
        writableDatabase.insertWithOnConflict("download_info", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The bytes so far only, so that a status set meanwhile (say paused) stays. */
    @Synchronized
    fun updateProgress(id: Int, progress: Long, size: Long) {
        val values = ContentValues().apply {
            put("progress", progress)
            put("size", size)
        }
        writableDatabase.update("download_info", values, "_id = ?", arrayOf(id.toString()))
    }

    /** By its file, which a recording's row is keyed by too. */
    @Synchronized
    fun delete(task: DownloadInfo) {
        writableDatabase.delete("download_info", "path = ?", arrayOf(task.path))
    }

    /** A recording's _id is its path, which stands in for the number. */
    private fun Cursor.toTask() = DownloadInfo(
        getString(getColumnIndexOrThrow("_id")).let { it.toIntOrNull() ?: it.hashCode() },
        getString(getColumnIndexOrThrow("uri")),
        getString(getColumnIndexOrThrow("path")),
        getInt(getColumnIndexOrThrow("status")),
        getLong(getColumnIndexOrThrow("progress")),
        getLong(getColumnIndexOrThrow("size")),
        getLong(getColumnIndexOrThrow("createAt")),
    )
}
