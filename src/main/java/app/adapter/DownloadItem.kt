package app.adapter

/** One row of the downloads list: progress in bytes, and the download status code (1 waiting, 2 running, 4 paused, 8 done, 16 failed). */
data class DownloadItem(
    val url: String,
    val title: String,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val secondaryProgress: Long,
    val status: Int
)
