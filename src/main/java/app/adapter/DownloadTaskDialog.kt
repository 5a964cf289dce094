package app.adapter

import com.evrevo.xtreamplayeranddownloader.downloaded.MoreSavedSheet

/** The downloads list's name for a task's sheet (delete, pause, resume, play). */
typealias DownloadTaskDialog = MoreSavedSheet
