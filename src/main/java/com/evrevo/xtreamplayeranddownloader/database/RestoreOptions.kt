package com.evrevo.xtreamplayeranddownloader.database

/** Which parts of a backup BackupRestoreHelper.restoreBackupFromUri puts back. */
data class RestoreOptions(
    val clearExistingData: Boolean = false,
    val restorePlaylists: Boolean = true,
    val restoreCategories: Boolean = true,
    val restoreMovies: Boolean = true,
    val restoreSeries: Boolean = true,
    val restoreLiveTvs: Boolean = true,
    val restoreEpgPrograms: Boolean = true,
    val restorePreferences: Boolean = true,
    val restoreModificationFiles: Boolean = true
)
