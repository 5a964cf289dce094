/*
 * Finds files in a download directory whose names contain the vlc-record- marker and renames each,
 * replacing that marker with "Recorded ". It then writes a row for the renamed file into the
 * download_info table of the activity's recorder database. Each row uses the file's absolute path
 * as id, uri and path, its length as both size and progress, the current time as creation time,
 * and status 5. Because the statement is REPLACE INTO, importing the same path again overwrites
 * the earlier row instead of adding one.
 */
package app.player

import android.text.TextUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import java.io.File

class RecordingImportCoroutine (private val downloadDir: File, private val activity: TVPlayerLayout2Activity) {
    fun run() {
        // listFiles() returns null when the directory is missing or unreadable, and then nothing
        // is imported.
        downloadDir.listFiles()?.forEach {
            if (it.name.contains("vlc-record-")) {
                // e.g. vlc-record-news.ts becomes "Recorded news.ts" in the same directory;
                // replace changes every occurrence of the marker in the name.
                val to = File(downloadDir, it.name.replace("vlc-record-", "Recorded "))
                it.renameTo(to)
                val url = to.absolutePath
                val path = to.absolutePath
                val filename = to.absolutePath
                val now = System.currentTimeMillis()
                val size = to.length()
                val progress = to.length()
                val state = 5

                if (url.isEmpty()) {
                    throw InvalidMediaException("uri cannot be null.")
                }
                if (path.isEmpty()) {
                    throw InvalidMediaException("path cannot be null.")
                }
                // The activity's recorder has to be set before this runs; a null recorder throws
                // here and stops the rest of the import.
                val db = activity.recorder!!.writableDatabase
                // The eight values bind to the placeholders in the listed column order, from _id
                // through status.
                db.execSQL(
                    "REPLACE INTO download_info (_id,supportRanges,createAt,uri,path,size,progress,status) VALUES(?,?,?,?,?,?,?,?);",
                    arrayOf<Any>(
                        if (TextUtils.isEmpty(filename)) url else filename,
                        0,
                        now,
                        url,
                        path,
                        size,
                        progress,
                        state
                    )
                )
            }

        }
    }
}
