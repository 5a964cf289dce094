/*
 * Loads the movies for the current stream's category from the DAO, using the page preference, and
 * shows them in the adapter in shuffled order.
 */
package app.detail

import app.adapters.MovieListAdapter
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity

internal suspend fun MovieInfoActivity.loadShuffledMovies(adapter: MovieListAdapter) {
    val moviesFromDb = dao.getMovies(movieStream.categoryId.orEmpty(), prefs.pages, true)
    adapter.updateList(moviesFromDb.shuffled(), false)
}
