package com.evrevo.xtreamplayeranddownloader.business.downloader.domain

/**
 * One download of the in-app queue (downloader 1): the stream [url], the file it is saved to
 * ([path]), the bytes so far ([progress]) of [size], and its [status] (STATUS_*). [id] is the
 * download library's request id for that url and file, so a task started again resumes its bytes.
 */
class DownloadInfo(
    val id: Int,
    val url: String,
    val path: String,
    var status: Int,
    var progress: Long,
    var size: Long,
    val createAt: Long,
) {
    /** Stopped by the user or by an error: resume starts it again. */
    fun isPause(): Boolean = status == STATUS_PAUSED || status == STATUS_ERROR

    companion object {
        const val STATUS_WAIT = 3
        const val STATUS_DOWNLOADING = 2
        const val STATUS_PAUSED = 4
        const val STATUS_COMPLETED = 5
        const val STATUS_ERROR = 6
    }
}
