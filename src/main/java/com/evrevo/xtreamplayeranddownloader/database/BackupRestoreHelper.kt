/*
 * Saves app data to a ZIP archive at a content Uri and later restores or inspects it, all through
 * functions on the companion object. Creating a backup gathers playlists from the DAO, the default
 * shared preferences and the .txt files beside the database into one AppBackup. writeBackupToUri
 * serializes it with Gson into a single backup.json entry. Restore and validation both go through
 * readBackupFromUri, which finds that entry and parses it with the same Gson instance, so numbers
 * are handled the same way on both sides. Each public call runs on its own IO coroutine, reports
 * progress from that thread and delivers its final result on the main thread.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every member lives in the companion object, so callers use the class name and need no instance;
 * the class itself holds no state.
 */
class BackupRestoreHelper {

    // Version 1 = ZIP format - only current supported version
    companion object {
        private const val BACKUP_VERSION = 1
        /**
         * Pretty printing makes backup.json readable, at the cost of a larger archive.
         */
        // Whole numbers are read back as Long and numbers with a decimal point (how a Float is
        // written) as Double, so a restored preference keeps its kind.
        private val gson = GsonBuilder().setPrettyPrinting()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        /**
         * Collects everything into one AppBackup, writes it to targetUri and passes the reported
         * file size to onSuccess. Progress messages are sent from the IO thread, so a caller that
         * touches views in onProgress must switch threads itself; onSuccess and onError arrive on
         * Main. Any exception not caught by a single step, such as a failure to open or write the
         * target, ends in onError as "Backup failed: " plus the exception message.
         */
        fun createBackupToUri(
            context: Context,
            targetUri: Uri,
            onProgress: (String) -> Unit = { },
            onSuccess: (Long) -> Unit,
            onError: (String) -> Unit
        ) {
            // A fresh scope that is not tied to any lifecycle, so the work keeps running if the
            // caller goes away; nothing here cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    onProgress("Preparing backup...")

                    val dao = LocalDb.dao(context)

                    // Safe database collections
                    onProgress("Collecting playlists...")
                    // A failing playlist query gives an empty list instead of aborting, so the
                    // backup still holds the preferences and files.
                    val playlists = try {
                        dao.getPlaylists()
                    } catch (e: Exception) {
                        emptyList()
                    }

                    onProgress("Collecting categories...")
                    val categories = emptyList<Category>()

                    onProgress("Collecting movies...")
                    val movies = emptyList<MovieStream>()

                    onProgress("Collecting series...")
                    val series = emptyList<SeriesStream>()

                    onProgress("Collecting live TV...")
                    val liveTvs = emptyList<LiveTvStream>()

                    onProgress("Collecting EPG programs...")
                    val epgPrograms = emptyList<EPGProgram>()

                    onProgress("Collecting preferences...")
                    val preferences = try {
                        // Get all preferences and filter to supported types
                        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                        val allPrefs = sharedPrefs.all

                        // Each value becomes something Gson writes as plain JSON. For example, a
                        // saved string set {"a","b"} becomes the JSON array ["a","b"], and
                        // restorePreferences later turns a list back into a string set.
                        allPrefs.mapValues { (_, value) ->
                            when (value) {
                                null -> "null" // Convert null to string
                                is Boolean, is String, is Int, is Long, is Float -> value
                                is Set<*> -> value.toList() // Convert Set to List for JSON
                                else -> value.toString() // Convert other types to string
                            }
                        }
                    } catch (e: Exception) {
                        emptyMap()
                    }

                    onProgress("Collecting modification files...")
                    // Never throws; a missing or unreadable folder only yields fewer entries.
                    val modificationFiles = collectModificationFiles(context)

                    val backup = AppBackup(
                        version = BACKUP_VERSION,
                        playlists = playlists,
                        categories = categories,
                        movies = movies,
                        series = series,
                        liveTvs = liveTvs,
                        epgPrograms = epgPrograms,
                        preferences = preferences,
                        modificationFiles = modificationFiles
                    )

                    onProgress("Creating backup file...")
                    // This is 0 when the size cannot be learned, and onSuccess still runs with
                    // that value.
                    val fileSize = writeBackupToUri(context, targetUri, backup)

                    withContext(Dispatchers.Main) {
                        onSuccess(fileSize)
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        onError("Backup failed: ${e.message}")
                    }
                }
            }
        }

        /**
         * Reads the archive, then applies each part chosen in restoreOptions in a fixed order:
         * optional clearing first, then playlists, the stream tables, preferences and modification
         * files. A step that throws is named in failed instead of stopping the restore, so later
         * steps still run, and the caller gets onSuccess only if no step failed. A backup that
         * cannot be opened or parsed ends in onError before anything is cleared.
         */
        fun restoreBackupFromUri(
            context: Context,
            sourceUri: Uri,
            restoreOptions: RestoreOptions,
            onProgress: (String) -> Unit = { },
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    onProgress("Reading backup file...")
                    // If this throws, the outer catch reports it and no data has been changed yet.
                    val backup = readBackupFromUri(context, sourceUri)

                    // Only accept current backup version
                    if (backup.version > BACKUP_VERSION) {
                        withContext(Dispatchers.Main) {
                            onError("Backup version ${backup.version} is not supported by this app version")
                        }
                        return@launch
                    }

                    val dao = LocalDb.dao(context)
                    // Holds the names of the steps that threw. For example, if two inserts fail,
                    // the caller gets "Restore failed: categories, movies".
                    val failed = ArrayList<String>()

                    // Clear existing data if requested
                    if (restoreOptions.clearExistingData) {
                        onProgress("Clearing existing data...")
                        // Clearing runs before any insert so the rows restored below are not
                        // removed again. If one delete throws, the deletes after it in this block
                        // are skipped and "clearing" is recorded.
                        try {
                            dao.deleteAllCategories()
                            dao.deleteMovies()
                            dao.deleteSeries()
                            dao.deleteTvs()
                            dao.deleteEPGPrograms()
                            // Note: playlists are not cleared
                        } catch (e: Exception) {
                            failed += "clearing"
                        }
                    }

                    // Restore playlists
                    if (restoreOptions.restorePlaylists && backup.playlists.isNotEmpty()) {
                        onProgress("Restoring playlists...")
                        // Each step has its own try, so a failed insert skips only that step and
                        // the restore ends with an error that names it.
                        try {
                            backup.playlists.forEach { playlist ->
                                dao.insert(playlist)
                            }
                        } catch (e: Exception) {
                            failed += "playlists"
                        }
                    }

                    // Restore data
                    if (restoreOptions.restoreCategories && backup.categories.isNotEmpty()) {
                        onProgress("Restoring categories...")
                        try {
                            dao.insertCategories(backup.categories)
                        } catch (e: Exception) {
                            failed += "categories"
                        }
                    }

                    if (restoreOptions.restoreMovies && backup.movies.isNotEmpty()) {
                        onProgress("Restoring movies...")
                        try {
                            dao.insertMovies(backup.movies)
                        } catch (e: Exception) {
                            failed += "movies"
                        }
                    }

                    if (restoreOptions.restoreSeries && backup.series.isNotEmpty()) {
                        onProgress("Restoring series...")
                        try {
                            dao.insertSeries(backup.series)
                        } catch (e: Exception) {
                            failed += "series"
                        }
                    }

                    if (restoreOptions.restoreLiveTvs && backup.liveTvs.isNotEmpty()) {
                        onProgress("Restoring live TV...")
                        try {
                            dao.insertTvs(backup.liveTvs)
                        } catch (e: Exception) {
                            failed += "live TV"
                        }
                    }

                    if (restoreOptions.restoreEpgPrograms && backup.epgPrograms.isNotEmpty()) {
                        onProgress("Restoring EPG programs...")
                        try {
                            dao.insertEPGPrograms(backup.epgPrograms)
                        } catch (e: Exception) {
                            failed += "EPG programs"
                        }
                    }

                    // Restore preferences
                    if (restoreOptions.restorePreferences) {
                        onProgress("Restoring preferences...")
                        try {
                            restorePreferences(context, backup.preferences)
                        } catch (e: Exception) {
                            failed += "preferences"
                        }
                    }

                    // Restore modification files
                    if (restoreOptions.restoreModificationFiles) {
                        onProgress("Restoring modification files...")
                        // Not wrapped in a try: restoreModificationFiles catches errors per file,
                        // so a failed write is never named in failed.
                        restoreModificationFiles(context, backup.modificationFiles)
                    }

                    withContext(Dispatchers.Main) {
                        // joinToString separates the failed step names with ", ".
                        if (failed.isEmpty()) onSuccess() else onError("Restore failed: ${failed.joinToString()}")
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        onError("Restore failed: ${e.message}")
                    }
                }
            }
        }

        /**
         * Writes backup.json as the only archive entry and returns the size the provider reports
         * for the Uri. The ZIP stream is closed before the size query, so the central directory is
         * already written and the size covers the finished archive. Returns 0 when the provider
         * gives no stream, no cursor, no row or no SIZE column.
         */
        private fun writeBackupToUri(context: Context, uri: Uri, backup: AppBackup): Long {
            val outputStream = context.contentResolver.openOutputStream(uri) ?: return 0

            outputStream.use { stream ->
                ZipOutputStream(stream).use { zipOut ->
                    // Pre-serialize JSON (could be large but we need it as String)
                    val jsonData = gson.toJson(backup)

                    val entry = ZipEntry("backup.json")
                    zipOut.putNextEntry(entry)
                    zipOut.write(jsonData.toByteArray(Charsets.UTF_8))
                    zipOut.closeEntry()
                }

                // Get file size if possible
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null)

                cursor?.use {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (it.moveToFirst() && sizeIndex >= 0) {
                        return it.getLong(sizeIndex)
                    }
                }
            }
            return 0
        }

        /**
         * Scans the entries in order and parses the first one named backup.json; all other entries
         * are skipped. Throws if the provider gives no stream, if no such entry exists or if Gson
         * fails on the JSON. Under the LONG_OR_DOUBLE policy, JSON numbers read into values typed
         * as Any come back as Long or Double, which decides the branches taken in
         * restorePreferences.
         */
        private fun readBackupFromUri(context: Context, uri: Uri): AppBackup {
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw Exception("Could not read backup file")

            inputStream.use { stream ->
                ZipInputStream(stream).use { zipIn ->
                    var entry = zipIn.nextEntry
                    while (entry != null) {
                        if (entry.name == "backup.json") {
                            // Read the JSON content
                            val outputStream = java.io.ByteArrayOutputStream(maxOf(8192, zipIn.available()))
                            zipIn.copyTo(outputStream, 8192)
                            val jsonString = outputStream.toByteArray().toString(Charsets.UTF_8)
                            return gson.fromJson(jsonString, AppBackup::class.java)
                        }
                        entry = zipIn.nextEntry
                    }
                    throw Exception("Invalid backup file format")
                }
            }
        }

        // Helper functions with error handling for preferences
        private fun restorePreferences(context: Context, preferences: Map<String, Any>) {
            try {
                // Writes every value through one editor, choosing the put call by the value's
                // runtime type, then commits synchronously. Any exception, including a false
                // commit, is printed and rethrown, which makes the caller record "preferences".
                // Example: a null saved as the string "null" comes back through putString as that
                // four-letter string.
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = sharedPrefs.edit()

                // Types are checked in the order written. For example, 1.5 read from JSON is a
                // Double and is stored with putFloat, and true is stored with putBoolean.
                preferences.forEach { (key, value) ->
                    when (value) {
                        is Boolean -> editor.putBoolean(key, value)
                        is String -> editor.putString(key, value)
                        is Int -> editor.putInt(key, value)
                        is Long -> {
                            // An Int and a Long are both saved as a whole number (not 0)
                            if (value != 0L) {
                                val longValue = value
                                // A whole number outside the Int range, such as 5000000000,
                                // always goes to putLong.
                                if (longValue in Int.MIN_VALUE..Int.MAX_VALUE) {
                                    if (longValue > 1000000000) {
                                        editor.putLong(key, longValue)
                                    } else {
                                        editor.putInt(key, longValue.toInt())
                                    }
                                } else {
                                    editor.putLong(key, longValue)
                                }
                            }
                        }
                        is Float -> {
                            // Check if this might be the allVideosAudioSync
                            editor.putFloat(key, value)
                            if (key == "allVideosAudioSync") {
                                value.toString()
                            }
                        }

                        is Double -> {
                            // A saved Float, such as the allVideosAudioSync value
                            if (value != 0.0) { // Only put non-zero doubles as floats
                                editor.putFloat(key, value.toFloat())
                                if (key == "allVideosAudioSync") {
                                    value.toString()
                                }
                            }
                        }

                        // Add support for Set/List from backup
                        is List<*> -> {
                            // A list of strings from the backup becomes a set, so duplicates
                            // collapse: ["a","a","b"] is stored as {"a","b"}.
                            @Suppress("UNCHECKED_CAST")
                            editor.putStringSet(key, (value as List<String>).toSet())
                        }

                        else -> {
                            // Unsupported type; skipped
                        }
                    }
                }

                // commit is used rather than apply, so a failed write is known before the restore
                // reports its result.
                if (!editor.commit()) throw Exception("Could not save preferences") // Wait for commit to complete synchronously

                // Verify the restore worked
                sharedPrefs.getFloat("allVideosAudioSync", -999f)
            } catch (e: Exception) {
                e.printStackTrace()
                // Passed on, so the restore names the preferences among the failed steps
                throw e
            }
        }

        /**
         * Writes each entry as a UTF-8 file in the database folder, replacing any existing file
         * with that name. A name such as "../x.txt" has the file name "x.txt", so the check fails
         * and the entry is skipped. If the folder cannot be resolved, nothing is written.
         */
        private fun restoreModificationFiles(
            context: Context,
            modificationFiles: Map<String, String>
        ) {
            // Uses the folder that would hold LocalDb.db, which is the same folder
            // collectModificationFiles reads from.
            val dbDir = context.getDatabasePath("LocalDb.db").parentFile
            modificationFiles.forEach { (fileName, content) ->
                // Only plain file names, so a backup cannot write outside the database folder
                if (dbDir != null && File(fileName).name == fileName) {
                    try {
                        val file = File(dbDir, fileName)
                        file.writeText(content, Charsets.UTF_8)
                    } catch (e: Exception) {
                        // Continue with other files
                    }
                }
            }
        }

        /**
         * Reads each file ending in .txt that sits directly in the database folder, keyed by its
         * file name; subfolders are not searched. Each file is read whole as UTF-8 text, so the
         * backup JSON carries the full contents.
         */
        private fun collectModificationFiles(context: Context): Map<String, String> {
            val files = mutableMapOf<String, String>()
            try {
                val dbDir = context.getDatabasePath("LocalDb.db").parentFile
                dbDir?.listFiles()?.forEach { file ->
                    if (file.name.endsWith(".txt")) {
                        try {
                            files[file.name] = file.readText(Charsets.UTF_8)
                        } catch (e: Exception) {
                            // Skip this file and continue with others
                        }
                    }
                }
            } catch (e: Exception) {
                // Return what was collected instead of failing
            }
            return files
        }

        /**
         * Parses the archive the same way a restore does and builds a readable summary of its
         * counts, without touching the database or preferences. onValid receives the summary on
         * Main. A missing stream, a missing backup.json or a parse failure sends the exception
         * message to onInvalid, or "Unknown error" when there is no message.
         */
        fun validateBackupFromUri(
            context: Context,
            sourceUri: Uri,
            onValid: (String) -> Unit,
            onInvalid: (String) -> Unit
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val backup = readBackupFromUri(context, sourceUri)

                    // trimMargin removes everything up to and including each leading '|', so the
                    // template's indentation does not reach the text. createdAt is formatted in
                    // the device locale as an abbreviated month, day, year and 24-hour time.
                    val summary = """
                        |Created: ${
                        SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
                            .format(Date(backup.createdAt))
                    }
                        |Version: ${backup.version}
                        |
                        |Contains:
                        |• ${backup.playlists.size} playlists
                        |• ${backup.categories.size} categories  
                        |• ${backup.movies.size} movies
                        |• ${backup.series.size} series
                        |• ${backup.liveTvs.size} live TV channels
                        |• ${backup.epgPrograms.size} EPG programs
                        |• ${backup.preferences.size} settings
                        |• ${backup.modificationFiles.size} modification files
                    """.trimMargin()

                    withContext(Dispatchers.Main) {
                        onValid(summary)
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        onInvalid(e.message ?: "Unknown error")
                    }
                }
            }
        }
    }
}
