/*
 * Fills a HomeFragment's home screen in one suspend pass, reading lists from the local database on
 * the caller's dispatcher and switching to the main dispatcher for each step that touches adapters
 * or sections. Recent movies and series feed the fragment's own adapters, a shuffled
 * recommendation mix and a slider job. Continue-watching and three favorite rows each get a fresh
 * adapter and are handed to a section object only when non-empty, with the favorite rows gated by
 * shared-preference flags.
 */
package app.browse.categories

import app.adapters.MovieListAdapter
import app.adapters.SeriesAdapter
import app.adapters.StreamListAdapter
import app.adapters.TvRowAdapter
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and displays the main content on the home screen.
 * It fetches recent movies/series, favorites, and other data.
 */
class HomeContentLoader(private val fragment: HomeFragment) {

    /**
     * Both guards run only once, at the start; the later steps do not check them again.
     */
    suspend fun load() {
        val context = fragment.context ?: return
        if (!fragment.isAdded) return

        val dao = LocalDb.dao(context)

        // Load recent movies and series
        val recentMovies = dao.getRecentMovies("50")
        val recentSeries = dao.getRecentSeries("50")

        withContext(Dispatchers.Main) {
            fragment.movieAdapter.updateList(recentMovies, showCategoryTitle = false)
            fragment.seriesAdapter.setItems(recentSeries, showCategoryTitle = false)
        }

        // Show a mix of recommendations
        val mixedRecommendations = mutableListOf<Any>().apply {
            // The mix holds at most 12 items: up to 6 movies, then up to 6 series. For example, 3
            // recent movies and 10 series give 9 items, which are then shuffled.
            addAll(recentMovies.take(6))
            addAll(recentSeries.take(6))
            shuffle()
        }
        withContext(Dispatchers.Main) {
            fragment.showRecommended(mixedRecommendations)
        }

        // Hand the recent lists to the UI on the main thread
        withContext(Dispatchers.Main) {
            ConfigureSliderJob(fragment, recentMovies, recentSeries).execute()
        }

        // Category id under which the favorites are stored
        val homeFavoriteRowId = "-29"

        // Load continue watching
        val continueWatching = dao.getContinueWatchForHome()
        // With no continue-watching items, the row is skipped. Otherwise the adapter is filled off
        // the main thread and only the section load runs on main.
        if (continueWatching.isNotEmpty()) {
            val continueAdapter = StreamListAdapter().apply {
                this.playlist = fragment.playlist
                submit(continueWatching)
            }
            withContext(Dispatchers.Main) {
                ContinueWatchSection(fragment, continueAdapter).load()
            }
        }

        // Load all the favorites
        if (fragment.prefs?.sharedPreferences?.getBoolean("showHomeFavoriteMovies", false) == true) {
            val favoriteMovies = dao.getMovies(homeFavoriteRowId, 4)
            if (favoriteMovies.isNotEmpty()) {
                val favoriteMoviesAdapter = MovieListAdapter(2, true, false).apply {
                    this.playlist = fragment.playlist
                    this.prefs = fragment.prefs
                    updateList(favoriteMovies, true)
                }
                withContext(Dispatchers.Main) {
                    FavoriteMoviesSection(fragment, favoriteMoviesAdapter).load()
                }
            }
        }

        if (fragment.prefs?.sharedPreferences?.getBoolean("showHomeFavoriteSeries", false) == true) {
            val favoriteSeries = dao.getSeries(homeFavoriteRowId, 5)
            if (favoriteSeries.isNotEmpty()) {
                val favoriteSeriesAdapter = SeriesAdapter(true).apply {
                    this.playlist = fragment.playlist
                    this.prefs = fragment.prefs
                    setItems(favoriteSeries, true)
                }
                withContext(Dispatchers.Main) {
                    FavoriteSeriesSection(fragment, favoriteSeriesAdapter).load()
                }
            }
        }

        if (fragment.prefs?.sharedPreferences?.getBoolean("showHomeFavoriteTvs", true) == true) {
            val favoriteTvs = dao.getTvs(homeFavoriteRowId, 6)
            if (favoriteTvs.isNotEmpty()) {
                val favoriteTvsAdapter = TvRowAdapter(2, true, false).apply {
                    // Only the TV adapter is given the favorites category id.
                    categoryId = homeFavoriteRowId
                    playlist = fragment.playlist
                    prefs = fragment.prefs
                    setItems(favoriteTvs, true)
                }
                withContext(Dispatchers.Main) {
                    FavoriteTvsSection(fragment, favoriteTvsAdapter).load()
                }
            }
        }
    }
}
