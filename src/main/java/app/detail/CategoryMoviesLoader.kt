package app.detail

import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MovieCategoryInfoActivity.loadCategoryMovies() {
    val loadedMovies = dao.getMovies(category.categoryId, prefs.pages)
    items = loadedMovies
    adapter.updateList(items, false)
    // The visibility update touches views, so it is switched to the main thread.
    withContext(Dispatchers.Main) { MovieCategoryVisibilityCoroutine() }
}
