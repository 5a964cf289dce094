package tracks

/** The player's name for the online subtitle search dialog. */
typealias TrackSelectionDialog = com.evrevo.xtreamplayeranddownloader.vionPlayer.subtitles.OnlineSubtitlesDialog
