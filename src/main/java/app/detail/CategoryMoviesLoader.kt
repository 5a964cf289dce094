/*
 * Fetches the category's movies from the DAO and stores them in the activity's items. It then
 * pushes them to the adapter and, on the main thread, runs the visibility coroutine.
 */
package app.detail

import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MovieCategoryInfoActivity.loadCategoryMovies() {
    val loadedMovies = dao.getMovies(category.categoryId, prefs.pages)
    items = loadedMovies
    adapter.updateList(items as List<MovieStream>, false)
    // The coroutine runs only after the list has been assigned, and withContext keeps it on the UI
    // thread whatever dispatcher called this.
    withContext(Dispatchers.Main) { MovieCategoryVisibilityCoroutine(this@loadCategoryMovies, null).invoke(this, null) }
}
