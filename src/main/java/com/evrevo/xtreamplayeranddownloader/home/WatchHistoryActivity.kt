package com.evrevo.xtreamplayeranddownloader.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MovieListAdapter
import app.adapters.SeriesAdapter
import app.adapters.TvRowAdapter
import app.browse.categories.WatchHistoryClickListener
import app.browse.categories.loadWatchHistory
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.DatabaseDAO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watch history: the movies, series and channels of category -27, each row with its clear button
 * (WatchHistoryClickListener 1, 2, 3; 0 goes back).
 */
class WatchHistoryActivity : BaseActivity() {
    lateinit var binding: Binding

    val database: DatabaseDAO get() = dao

    class Binding(activity: WatchHistoryActivity) {
        val movieRecycler: RecyclerView = activity.findViewById(R.id.wh_movies)
        val seriesRecycler: RecyclerView = activity.findViewById(R.id.wh_series)
        val tvRecycler: RecyclerView = activity.findViewById(R.id.wh_tvs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_history)
        binding = Binding(this)
        findViewById<android.view.View>(R.id.wh_back).setOnClickListener(WatchHistoryClickListener(this, 0))
        findViewById<android.view.View>(R.id.wh_clear_movies).setOnClickListener(WatchHistoryClickListener(this, 1))
        findViewById<android.view.View>(R.id.wh_clear_series).setOnClickListener(WatchHistoryClickListener(this, 2))
        findViewById<android.view.View>(R.id.wh_clear_tvs).setOnClickListener(WatchHistoryClickListener(this, 3))
        CoroutineScope(Dispatchers.IO).launch { loadWatchHistory(this@WatchHistoryActivity) }
    }

    fun setAdapters(movies: MovieListAdapter, series: SeriesAdapter, tvs: TvRowAdapter) {
        binding.movieRecycler.adapter = movies
        binding.seriesRecycler.adapter = series
        binding.tvRecycler.adapter = tvs
    }
}
