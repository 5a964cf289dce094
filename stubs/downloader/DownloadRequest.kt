// Stand-in for the download library's request and callback types (a library served by no registry
// here, used by the app under the renamed package `downloader`). Build one with
// DownloadQueue.download(url, dirPath, fileName), set the listeners, then start(listener).
package downloader

import java.io.File

enum class Status { QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN }

class Progress(val currentBytes: Long, val totalBytes: Long)

/** A failed download: an HTTP status >= 400 ([responseCode]) or a connection/IO failure ([cause]). */
class DownloadError(val responseCode: Int = 0, val serverErrorMessage: String? = null, val cause: Throwable? = null) {
    val isServerError: Boolean get() = responseCode >= 400
    val isConnectionError: Boolean get() = cause != null

    override fun toString() = "DownloadError(responseCode=$responseCode, message=$serverErrorMessage, cause=$cause)"
}

interface DownloadListener {
    fun onDownloadComplete()
    fun onError(error: DownloadError)
}

class DownloadRequest internal constructor(val url: String, val dirPath: String, val fileName: String) {
    /** Same url, folder and name give the same id, so a download started again resumes its bytes. */
    val id: Int = "$url|$dirPath|$fileName".hashCode()
    val filePath: String get() = File(dirPath, fileName).path
    internal val headers = LinkedHashMap<String, String>()
    internal var listener: DownloadListener? = null
    internal var onProgress: ((Progress) -> Unit)? = null
    internal var onPause: (() -> Unit)? = null
    internal var onCancel: (() -> Unit)? = null
    /** Raised on each (re)submission; a worker runs only for the latest one. */
    internal var run = 0
    /** Held by the worker of the current run while it reads and writes. */
    internal val worker = Any()

    @Volatile var status = Status.UNKNOWN
        internal set
    @Volatile var downloadedBytes = 0L
        internal set
    /** -1 while the server has not told the length. */
    @Volatile var totalBytes = -1L
        internal set

    fun addHeader(name: String, value: String) = apply { headers[name] = value }
    fun setOnProgressListener(listener: (Progress) -> Unit) = apply { onProgress = listener }
    fun setOnPauseListener(listener: () -> Unit) = apply { onPause = listener }
    fun setOnCancelListener(listener: () -> Unit) = apply { onCancel = listener }

    /** Queues the download (or returns the id of the same one already queued, running or paused). */
    fun start(listener: DownloadListener): Int {
        this.listener = listener
        return DownloadQueue.add(this)
    }
}
