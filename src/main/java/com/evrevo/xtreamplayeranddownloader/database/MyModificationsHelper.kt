/*
 * Saves user changes to categories, movies, series and live TV streams in per-playlist JSON files,
 * and replays those files back into the local database. The save paths start untracked coroutines
 * on Dispatchers.IO. Each one reads the current set of modified rows from LocalDb.dao, turns it
 * into JSON with Gson, and hands it to the synchronized saveListToFile. The suspend restore
 * functions read the same files and update rows one at a time. File names are the playlist key, an
 * underscore and a postfix constant. Every read or write first goes through getSafeFile, which
 * moves a file from the files directory to the database directory.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyModificationsHelper {
    companion object {
        /**
         * Converts the clock from milliseconds to seconds (1700000000123 becomes 1700000000) and
         * asks the DAO for programs at that time on the stream's epgChannelId. It takes the first
         * match and delivers it on the main thread. If nothing matches, onComplete is never
         * called.
         */
        fun getProgram(context: Context, item: LiveTvStream, onComplete: (EPGProgram) -> Unit) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                val localDb = LocalDb.dao(context.applicationContext)
                val nowTimestamp = System.currentTimeMillis() / 1000L
                localDb.getEPGProgram(nowTimestamp, item.epgChannelId)?.firstOrNull()?.let {
                    withContext(Dispatchers.Main) {
                        onComplete(it)
                    }
                }
            }
        }

        /**
         * Returns without doing anything when there is no App.playlist or no context. The export
         * runs after this call returns, and nothing can cancel it.
         */
        fun saveModifiedCategories(context: Context?) {
            val playlist = App.playlist
            if (playlist == null) {
                return
            }
            if (context == null) {
                return
            }
            val job = CoroutineScope(Dispatchers.IO).launch {
                val localDb = LocalDb.dao(context)
                val catsModified = localDb.getModifiedCategories()
                // With playlist key "abc", the file is named "abc_cats.txt".
                saveListToFile(context, "${playlist.key}_$CATEGORIES_MODIFIED_FILE_POSTFIX", Gson().toJson(catsModified))
            }
        }

        /**
         * Uses the playlist that the DAO reports as current, not App.playlist. Each saved category
         * is matched by name and id, and a null type is stored as 0. Any Throwable ends the loop
         * silently, so categories already updated stay updated.
         */
        suspend fun restoreCatsModifsFrmPrfs(context: Context) {
            try {
                val localDb = LocalDb.dao(context)
                val currentPlaylist = localDb.getCurrentPlaylist()
                if (currentPlaylist == null) {
                    return
                }
                restoreCategoriesListFromFile(context, "${currentPlaylist.key}_$CATEGORIES_MODIFIED_FILE_POSTFIX").forEach {
                    localDb.updateCategory(it.categoryName, it.categoryId, it.isLocked.toDbInt(), it.type ?: 0)
                }
            } catch (e: Throwable) {
            }
        }
        
        /**
         * Chooses the branch by the item's runtime type, and any other type is ignored. The whole
         * modified set for that type is exported again, so the file always holds every changed
         * row, not just this item.
         */
        fun update(context: Context?, item: Any?) {
            val playlist = App.playlist
            if (playlist == null) {
                return
            }
            if (context == null) {
                return
            }
            val job = CoroutineScope(Dispatchers.IO).launch {
                val localDb = LocalDb.dao(context)
                when (item) {
                    is MovieStream -> {
                        // The update has to finish before the query so that the exported list
                        // includes this item's change.
                        localDb.update(item)
                        val movies_modified = localDb.getModifiedMovies()
                        saveListToFile(context, "${playlist.key}_$MOVIES_MODIFIED_FILE_POSTFIX", Gson().toJson(movies_modified))
                    }
                    is SeriesStream -> {
                        localDb.update(item)
                        val sies_modified = localDb.getModifiedSeries()
                        saveListToFile(context, "${playlist.key}_$SERIES_MODIFIED_FILE_POSTFIX", Gson().toJson(sies_modified))
                    }
                    is LiveTvStream -> {
                        localDb.update(item)
                        val tvs_modified = localDb.getModifiedTVs()
                        saveListToFile(context, "${playlist.key}_$TVS_MODIFIED_FILE_POSTFIX", Gson().toJson(tvs_modified))
                    }
                }
            }
        }

        /**
         * Writes nothing to the database and only exports again: 1 is movies, 2 is series, 3 is
         * live TV. Any other value starts a coroutine that does nothing.
         */
        fun update(context: Context?, type: Int) {
            val playlist = App.playlist
            if (playlist == null) {
                return
            }
            if (context == null) {
                return
            }
            val job = CoroutineScope(Dispatchers.IO).launch {
                val localDb = LocalDb.dao(context)
                if (type == 1) {
                    val movies_modified = localDb.getModifiedMovies()
                    saveListToFile(context, "${playlist.key}_$MOVIES_MODIFIED_FILE_POSTFIX", Gson().toJson(movies_modified))
                }
                if (type == 2) {
                    val sies_modified = localDb.getModifiedSeries()
                    saveListToFile(context, "${playlist.key}_$SERIES_MODIFIED_FILE_POSTFIX", Gson().toJson(sies_modified))
                }
                if (type == 3) {
                    val tvs_modified = localDb.getModifiedTVs()
                    saveListToFile(context, "${playlist.key}_$TVS_MODIFIED_FILE_POSTFIX", Gson().toJson(tvs_modified))
                }
            }
        }

        /**
         * Reads all three files before it updates anything. A missing or malformed file gives an
         * empty list instead of an exception.
         */
        suspend fun restoreModifsFromPrefs(context: Context) {
            try {
                val localDb = LocalDb.dao(context)
                val currentPlaylist = localDb.getCurrentPlaylist()
                if (currentPlaylist == null) {
                    return
                }
                val movies_modified : List<MovieStream> = restoreMoviesListFromFile(context, "${currentPlaylist.key}_$MOVIES_MODIFIED_FILE_POSTFIX")
                val sies_modified : List<SeriesStream> = restoreSeriesListFromFile(context, "${currentPlaylist.key}_$SERIES_MODIFIED_FILE_POSTFIX")
                val tvs_modified : List<LiveTvStream> = restoreTVsListFromFile(context, "${currentPlaylist.key}_$TVS_MODIFIED_FILE_POSTFIX")

                movies_modified.forEach {
                    // Rows are matched by name and categoryId. A null value becomes "", so that
                    // entry can only match rows whose stored value is empty.
                    localDb.updateMovie(it.name?: "", it.categoryId?: "", it.favorite.toDbInt(), it.watched)
                }
                sies_modified.forEach {
                    localDb.updateSeries(it.name?: "", it.categoryId?: "", it.favorite.toDbInt(), it.watched)
                }
                tvs_modified.forEach {
                    localDb.updateTvs(it.name?: "", it.categoryId?: "", it.favorite.toDbInt(), it.watched)
                }
            } catch (e: Throwable) {
            }
        }

        // Moves a file left in the old files directory over to the database directory
        private fun getSafeFile(context: Context, filename: String): File {
            // The old location is the app files directory. The new one is the database directory
            // under the same name.
            val oldFile = File(context.filesDir, filename)
            val newFile = context.getDatabasePath(filename)
            
            try {
                // Moves the file only if no file exists yet at the new path, so a newer file is
                // never overwritten. If copying fails, the old file stays and the new path is
                // still returned, even if no file exists there.
                if (oldFile.exists() && !newFile.exists()) {
                    newFile.parentFile?.mkdirs()
                    oldFile.copyTo(newFile, overwrite = true)
                    oldFile.delete()
                }
            } catch (e: Exception) {
            }
            return newFile
        }

        /**
         * Locks on the companion object, so exports from parallel IO coroutines never write the
         * same file at the same time. Opening the output stream truncates the file, so each call
         * replaces the whole contents.
         */
        @Synchronized
        internal fun saveListToFile(context: Context, filename: String, json_str: String) {
            try {
                val file = getSafeFile(context, filename)
                OutputStreamWriter(file.outputStream()).use {
                    it.write(json_str)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The anonymous TypeToken subclass keeps the generic element type, so Gson builds Category
         * objects. A missing file or any read or parse exception gives an empty list.
         */
        private fun restoreCategoriesListFromFile(context: Context, filename: String): List<Category> {
            return try {
                val file = getSafeFile(context, filename)
                if (!file.exists()) {
                    return emptyList()
                }
                val list = Gson().fromJson<List<Category>>(BufferedReader(InputStreamReader(file.inputStream())).use { it.readText() }, object : TypeToken<List<Category>>() {}.type)
                file.absolutePath
                list
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Follows the same pattern as the category reader, for MovieStream lists.
         */
        private fun restoreMoviesListFromFile(context: Context, filename: String): List<MovieStream> {
            return try {
                val file = getSafeFile(context, filename)
                if (!file.exists()) {
                    return emptyList()
                }
                val list = Gson().fromJson<List<MovieStream>>(BufferedReader(InputStreamReader(file.inputStream())).use { it.readText() }, object : TypeToken<List<MovieStream>>() {}.type)
                file.absolutePath
                list
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Follows the same pattern as the category reader, for SeriesStream lists.
         */
        private fun restoreSeriesListFromFile(context: Context, filename: String): List<SeriesStream> {
            return try {
                val file = getSafeFile(context, filename)
                if (!file.exists()) {
                    return emptyList()
                }
                val list = Gson().fromJson<List<SeriesStream>>(BufferedReader(InputStreamReader(file.inputStream())).use { it.readText() }, object : TypeToken<List<SeriesStream>>() {}.type)
                file.absolutePath
                list
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Follows the same pattern as the category reader, for LiveTvStream lists.
         */
        private fun restoreTVsListFromFile(context: Context, filename: String): List<LiveTvStream> {
            return try {
                val file = getSafeFile(context, filename)
                if (!file.exists()) {
                    return emptyList()
                }
                val list = Gson().fromJson<List<LiveTvStream>>(BufferedReader(InputStreamReader(file.inputStream())).use { it.readText() }, object : TypeToken<List<LiveTvStream>>() {}.type)
                file.absolutePath
                list
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Each postfix comes after "<playlist key>_". Renaming one means files already saved under
         * the old name are no longer found.
         */
        const val MOVIES_MODIFIED_FILE_POSTFIX = "m_mies.txt"
        const val SERIES_MODIFIED_FILE_POSTFIX = "m_sies.txt"
        const val TVS_MODIFIED_FILE_POSTFIX = "m_tvs.txt"
        const val CATEGORIES_MODIFIED_FILE_POSTFIX = "cats.txt"
    }
}
