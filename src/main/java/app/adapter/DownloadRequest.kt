package app.adapter

/** A download to hand to the in-app downloader: the stream URL and the file name to save it under. */
data class DownloadRequest(val url: String, val name: String?)
