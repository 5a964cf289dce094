/*
 * Renames each file in this directory whose name starts with vlc-record-, replacing that text with
 * "Recorded ". It then writes a download_info row for the renamed file through the activity's
 * downloader database.
 */
package app.player

import android.text.TextUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import java.io.File

fun File.renameRecordingsAndRegister(activity: TVPlayerLayout1Activity) {
    // listFiles is null when this is not a readable directory, and then nothing is renamed or
    // registered.
    listFiles()?.forEach { f ->
        if (f.name.startsWith("vlc-record-")) {
            val newName = f.name.replace("vlc-record-", "Recorded ")
            val newFile = File(this, newName)

            // rename the file
            f.renameTo(newFile)

            // Register in the downloader's database as a finished download
            val id = newFile.absolutePath
            val path = newFile.absolutePath
            val uri = newFile.absolutePath
            // Either check throws InvalidMediaException out of the loop, which leaves the later
            // files unprocessed.
            if (TextUtils.isEmpty(id)) {
                throw InvalidMediaException("uri cannot be null.")
            }
            if (TextUtils.isEmpty(path)) {
                throw InvalidMediaException("path cannot be null.")
            }
            val createAt = System.currentTimeMillis()
            val name = if (TextUtils.isEmpty(uri)) id else uri
            // REPLACE overwrites any row with the same _id. The absolute path fills _id, uri and
            // path, and size and progress both equal the file length.
            activity.downloader!!.writableDatabase.execSQL("REPLACE INTO download_info (_id,supportRanges,createAt,uri,path,size,progress,status) VALUES(?,?,?,?,?,?,?,?);",
                arrayOf(
                    name,
                    0,
                    createAt,
                    id,
                    path,
                    newFile.length(),
                    newFile.length(),
                    5
                )
            )


        }


    }
}
