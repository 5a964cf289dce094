package com.evrevo.xtreamplayeranddownloader.downloaded

/**
 * One download of the system DownloadManager (downloader 2), as DownloadHistoryManager reads it:
 * [status] and [reason] are DownloadManager's codes (8 successful), [path] the local file,
 * [played] the saved playback percentage of that file and [uri] the stream it came from.
 */
data class DownloadedFile(
    val id: Long,
    val title: String?,
    val path: String,
    val status: Int,
    val downloadedSoFar: Long,
    val totalSize: Long,
    val reason: Int,
    val played: Float,
    val uri: String?,
) {
    // The names ContentAdapter's download rows (DownloadItem) and DownloadedV2Activity.playMedia read
    val url: String get() = path
    val name: String? get() = title
    val totalBytes: Long get() = totalSize
    val downloadedBytes: Long get() = downloadedSoFar
    val secondaryProgress: Float get() = played
}
