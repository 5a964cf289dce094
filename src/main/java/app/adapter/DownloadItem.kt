package app.adapter

import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedFile

/** One row of ContentAdapter's downloads list (DownloadedV2Activity): a download of the system DownloadManager. */
typealias DownloadItem = DownloadedFile
