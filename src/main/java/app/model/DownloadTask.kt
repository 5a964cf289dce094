package app.model

import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo

/** The downloads list's handlers' name for a task of the in-app queue. */
typealias DownloadTask = DownloadInfo
