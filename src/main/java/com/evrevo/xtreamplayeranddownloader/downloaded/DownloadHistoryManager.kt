/*
 * Reads every entry the system DownloadManager holds and turns each row into a DownloadedFile.
 * Each file is joined with the played progress that PrefsX stores under its local path.
 * getDownloadHistory opens a cursor, walks it row by row and returns the collected list. Failures
 * shrink the result instead of propagating: a failed query gives an empty list, and a failing row
 * is skipped.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.evrevo.xtreamplayeranddownloader.PrefsX

class DownloadHistoryManager(private val context: Context) {

    @SuppressLint("Range")
    fun getDownloadHistory(): List<DownloadedFile> {

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val prefsX = PrefsX(context)
        // An empty Query has no id or status filter, so the cursor covers all downloads.
        val query = DownloadManager.Query()

        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(query)
        } catch (_: Exception) {


        }
        val data = ArrayList<DownloadedFile>()
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Any exception in this row, such as a missing required column, drops only this
                // row and the loop moves on.
                try {
                    val downloadId = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                    val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    val bytesDownloadedSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalSizePours = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI))
                    ///get reason
                    var reason = 1000
                    // If the reason column is missing or cannot be read, reason keeps 1000 and the
                    // row is still added.
                    try {
                        reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                    }catch (_: Exception){}
                    val url = Uri.parse(localUri).path?:""
                    val curSabve = prefsX.playedProgress(url)

                    data.add(DownloadedFile(downloadId, title, url, status,
                        bytesDownloadedSoFar, totalSizePours, reason,curSabve, uri))
                }catch (_:Throwable){}
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return data
    }
}
