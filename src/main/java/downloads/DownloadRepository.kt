package downloads

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo

/** The tasks of the in-app download queue, kept across restarts (one SQLite table). */
class DownloadRepository(context: Context) : SQLiteOpenHelper(context.applicationContext, "download_tasks.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE tasks (id INTEGER PRIMARY KEY, url TEXT NOT NULL, path TEXT NOT NULL, status INTEGER NOT NULL, " +
                "progress INTEGER NOT NULL, size INTEGER NOT NULL, create_at INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Newest first. */
    @Synchronized
    fun all(): List<DownloadInfo> =
        readableDatabase.query("tasks", null, null, null, null, null, "create_at DESC").use { c ->
            generateSequence { if (c.moveToNext()) c.toTask() else null }.toList()
        }

    @Synchronized
    fun find(id: Int): DownloadInfo? =
        readableDatabase.query("tasks", null, "id = ?", arrayOf(id.toString()), null, null, null)
            .use { if (it.moveToFirst()) it.toTask() else null }

    /** Inserts or replaces the task. */
    @Synchronized
    fun update(task: DownloadInfo) {
        val values = ContentValues().apply {
            put("id", task.id)
            put("url", task.url)
            put("path", task.path)
            put("status", task.status)
            put("progress", task.progress)
            put("size", task.size)
            put("create_at", task.createAt)
        }
        writableDatabase.insertWithOnConflict("tasks", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The bytes so far only, so that a status set meanwhile (say paused) stays. */
    @Synchronized
    fun updateProgress(id: Int, progress: Long, size: Long) {
        val values = ContentValues().apply {
            put("progress", progress)
            put("size", size)
        }
        writableDatabase.update("tasks", values, "id = ?", arrayOf(id.toString()))
    }

    @Synchronized
    fun delete(id: Int) {
        writableDatabase.delete("tasks", "id = ?", arrayOf(id.toString()))
    }

    private fun Cursor.toTask() = DownloadInfo(
        getInt(getColumnIndexOrThrow("id")),
        getString(getColumnIndexOrThrow("url")),
        getString(getColumnIndexOrThrow("path")),
        getInt(getColumnIndexOrThrow("status")),
        getLong(getColumnIndexOrThrow("progress")),
        getLong(getColumnIndexOrThrow("size")),
        getLong(getColumnIndexOrThrow("create_at")),
    )
}
