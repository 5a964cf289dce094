package com.evrevo.xtreamplayeranddownloader.services

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.ViewModel
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UParser
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.DatabaseDAO
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.home.ManualRefreshActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Refreshes the current playlist's content into the Room tables. An Xtream playlist gets the live,
 * movie and series categories and streams from its panel, kind by kind; an M3U playlist (type 2)
 * downloads its URL and parses it with M3UParser; a single stream becomes one live channel. A kind
 * replaces its tables only after all its calls answered, so a panel that answers an error (an HTTP
 * error, or its auth-failed object where a list is expected) leaves the old content in place. The
 * saved favourite/watched/locked state is applied again afterwards.
 *
 * App.refreshingTvs/Movies/Series are true while their kind runs and App.refreshingStatus while the
 * whole refresh runs. When everything was refreshed, "refreshed" (ms) is stored and the refresh
 * broadcast recreates the open screens.
 */
class MyRefreshService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val force = intent?.getBooleanExtra("force", false) == true
        // A refresh already running is followed, not started twice.
        if (App.refreshingStatus.value == true) return START_NOT_STICKY
        if (!force && !isDue(PrefsX(this))) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        App.refreshingStatus.value = true
        CoroutineScope(Dispatchers.IO).launch {
            val done = try {
                refresh(applicationContext)
            } catch (e: Throwable) {
                MyUtils.log("MyRefreshService ${e.message}")
                false
            }
            if (done) {
                PrefsX(applicationContext).sharedPreferences.edit().putLong("refreshed", System.currentTimeMillis()).apply()
                sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.refresh").setPackage(packageName))
            }
            withContext(Dispatchers.Main) {
                App.refreshingStatus.value = false
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    companion object {

        /** Whether this process already ran a refresh (auto_refresh refreshes once per start of the app). */
        private var refreshedThisRun = false

        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntTypeAdapter().nullSafe())
            .registerTypeAdapter(Int::class.javaObjectType, IntTypeAdapter().nullSafe())
            .create()

        /**
         * force refreshes at once (More > refresh); otherwise the refresh runs when none ever ran
         * ("refreshed" is 0, also after a restore) or, with auto_refresh on, once per start of the
         * app. Started from a screen, the manual refresh screen follows the refresh.
         */
        @JvmStatic
        fun start(context: Context, action: String, force: Boolean) {
            context.startService(Intent(context, MyRefreshService::class.java).setAction(action).putExtra("force", force))
            if (context is Activity) context.startActivity(Intent(context, ManualRefreshActivity::class.java))
        }

        private fun isDue(prefs: PrefsX): Boolean =
            prefs.sharedPreferences.getLong("refreshed", 0L) == 0L ||
                (prefs.sharedPreferences.getBoolean("auto_refresh", true) && !refreshedThisRun)

        /** Refreshes the current playlist; true when every part was refreshed. */
        suspend fun refresh(context: Context): Boolean {
            val dao = LocalDb.dao(context)
            val playlist = dao.getCurrentPlaylist() ?: return false
            refreshedThisRun = true
            val done = if (playlist.isApiPlaylist) {
                // Each kind is tried even when an earlier one failed.
                val tvs = kind(App.refreshingTvs) {
                    val cats = list(context, playlist.getApiUrl("get_live_categories"), Array<Category>::class.java)
                    val streams = list(context, playlist.getApiUrl("get_live_streams"), Array<LiveTvStream>::class.java)
                    dao.deleteTvCats()
                    dao.deleteTvs()
                    dao.insertCategories(typed(cats, 3))
                    dao.insertTvs(streams)
                }
                val movies = kind(App.refreshingMovies) {
                    val cats = list(context, playlist.getApiUrl("get_vod_categories"), Array<Category>::class.java)
                    val streams = list(context, playlist.getApiUrl("get_vod_streams"), Array<MovieStream>::class.java)
                    dao.deleteMovieCats()
                    dao.deleteMovies()
                    dao.insertCategories(typed(cats, 1))
                    dao.insertMovies(streams)
                }
                val series = kind(App.refreshingSeries) {
                    val cats = list(context, playlist.getApiUrl("get_series_categories"), Array<Category>::class.java)
                    val streams = list(context, playlist.getApiUrl("get_series"), Array<SeriesStream>::class.java)
                    dao.deleteSeriesCats()
                    dao.deleteSeries()
                    dao.insertCategories(typed(cats, 2))
                    dao.insertSeries(streams)
                }
                tvs && movies && series
            } else {
                App.refreshingMovies.postValue(true)
                App.refreshingSeries.postValue(true)
                val all = kind(App.refreshingTvs) { if (playlist.type == 2) refreshM3U(context, dao, playlist) else refreshSingle(dao, playlist) }
                App.refreshingMovies.postValue(false)
                App.refreshingSeries.postValue(false)
                all
            }
            MyModificationsHelper.restoreCatsModifsFrmPrfs(context)
            MyModificationsHelper.restoreModifsFromPrefs(context)
            return done
        }

        private suspend fun kind(flag: MutableLiveData<Boolean>, load: suspend () -> Unit): Boolean {
            flag.postValue(true)
            return try {
                load()
                true
            } catch (e: Throwable) {
                MyUtils.log("MyRefreshService: ${e.message}")
                false
            } finally {
                flag.postValue(false)
            }
        }

        private suspend fun refreshM3U(context: Context, dao: DatabaseDAO, playlist: Playlist) {
            // parseFile clears only the movie and series lists.
            ViewModel.tvCats.clear()
            ViewModel.tvs.clear()
            open(context, playlist.url).use { M3UParser().parseFile(it) }
            dao.nukeDb()
            dao.insertCategories(
                groups(ViewModel.tvCats, 3) + groups(ViewModel.moviesCats, 1) + groups(ViewModel.seriesCats, 2)
            )
            dao.insertTvs(ViewModel.tvs.map { it.toTv() })
            dao.insertMovies(ViewModel.movies.map { it.toMovie() })
            dao.insertSeries(ViewModel.series.map { it.toSeries() })
        }

        /** The stream is the playlist's one channel, in a category named after the playlist. */
        private suspend fun refreshSingle(dao: DatabaseDAO, playlist: Playlist) {
            dao.nukeDb()
            dao.insertCategories(groups(listOf(playlist.name), 3))
            dao.insertTvs(listOf(M3UItem(null, playlist.name, playlist.url, "", playlist.name, -1).toTv()))
        }

        /** The streams' category id of an M3U item is its trimmed group title. */
        private fun groups(titles: Collection<String>, type: Int): List<Category> =
            titles.map { it.trim() }.distinct().mapIndexed { i, title -> Category.new(title, title, type).also { it.sort = i } }

        /** The panel's order is kept as the categories' sort. */
        private fun typed(cats: List<Category>, type: Int): List<Category> =
            cats.onEachIndexed { i, cat -> cat.type = type; cat.sort = i }

        private fun <T> list(context: Context, url: String, type: Class<Array<T>>): List<T> =
            open(context, url).reader().use { gson.fromJson(it, type) }?.toList() ?: throw IOException("empty answer from $url")

        /** GET with the user agent of the settings; an answer other than 2xx throws. */
        internal fun open(context: Context, url: String): InputStream {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 60_000
            connection.readTimeout = 120_000
            connection.setRequestProperty("User-Agent", PrefsX(context).userAgent())
            val code = connection.responseCode
            if (code !in 200..299) {
                connection.disconnect()
                throw IOException("HTTP $code from $url")
            }
            return connection.inputStream
        }
    }
}
