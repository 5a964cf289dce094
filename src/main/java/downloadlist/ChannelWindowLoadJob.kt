package downloadlist

import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedFile

/** DownloadedV2Activity.playMedia's name for the download it plays. */
typealias ChannelWindowLoadJob = DownloadedFile
