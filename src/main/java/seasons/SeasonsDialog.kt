package seasons

/** The series page's season picker: one dialog, infos.DialogSeasons, under the newer code's name. */
typealias SeasonsDialog = com.evrevo.xtreamplayeranddownloader.infos.DialogSeasons
