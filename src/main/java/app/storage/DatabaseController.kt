package app.storage

import android.content.Context
import app.recording.RecorderConfig
import downloads.DownloadRepository

/**
 * The download library's store of downloads (table download_info), where the live players
 * register their recordings: _id and uri the file's path, size and progress its length, status 5
 * (done). It is the in-app download list's store, so a recording is listed there.
 */
class DatabaseController(context: Context, val config: RecorderConfig) : DownloadRepository(context)
