package model

import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo

/** DownloadedActivity.playMedia's name for a task of the in-app queue (its file is played). */
typealias MediaItem = DownloadInfo
