/*
 * Reads the movie, series and TV entries for category "-27" from the activity's database and
 * builds one adapter per type with the activity's playlist and prefs. All three are then installed
 * through setAdapters on the main thread.
 */
package app.browse.categories

import app.adapters.MovieListAdapter
import app.adapters.SeriesAdapter
import app.adapters.TvRowAdapter
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWatchHistory(activity: WatchHistoryActivity) {
    val movies = activity.database.getMovies("-27", 4)
    val series = activity.database.getSeries("-27", 4)
    val tvs = activity.database.getTvs("-27", 4)
    val movieListAdapter = MovieListAdapter(
        2,
        true,
        false
    ).also { it.setPlaylist(activity.playlist); it.setPrefs(activity.prefs); it.updateList(movies, false) }
    val seriesAdapter = SeriesAdapter(true).also {
        it.playlist = activity.playlist
        it.prefs = activity.prefs
        it.setItems(series, false)
    }
    val tvRowAdapter = TvRowAdapter(2, true, false).also {
        it.categoryId = "-27"
        it.playlist = activity.playlist
        it.prefs = activity.prefs
        it.setItems(tvs, false)
    }
    // Only setAdapters switches to Main. The database reads and adapter filling above run on
    // whatever context the caller uses.
    withContext(Dispatchers.Main) {
        activity.setAdapters(movieListAdapter, seriesAdapter, tvRowAdapter)
    }
}
