package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.adapters.MovieListAdapter
import app.detail.MovieInfoClickListener
import app.detail.MovieInfoResponseHandler
import app.detail.loadShuffledMovies
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.network.ApiClient
import app.player.PlayerLauncher
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils.Companion.isConnected
import com.evrevo.xtreamplayeranddownloader.database.ModelMovieInfo
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.databinding.ActivityMovieInfoBinding
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadersSheet
import com.evrevo.xtreamplayeranddownloader.justShow
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A movie of an Xtream playlist: the panel's VOD info, TMDB cast, crew and videos (when the panel
 * gives a TMDB id), related movies of its category, favourite, played progress, and play, download,
 * trailer and cast. The movie comes as MovieStream.toBundle() (the lists pass it under "", which
 * puts it in as the intent's own extras).
 */
class MovieInfoActivity : BaseActivity() {
    lateinit var binding: ActivityMovieInfoBinding
    lateinit var movieStream: MovieStream
    var movieInfo: ModelMovieInfo? = null

    /** The movie's stream URL on the panel. */
    val movieUrl: String get() = playlist.getMoviePlayUrl(movieStream.streamId, movieStream.containerExtension)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMovieInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val data = intent.extras?.getString("data")
        if (data == null) {
            finish()
            return
        }
        movieStream = Gson().fromJson(data, MovieStream::class.java)

        binding.tvName.text = movieStream.name
        try {
            Glide.with(this).load(movieStream.streamIcon).into(binding.ivLogo)
        } catch (e: Throwable) {
        }

        binding.btnBack.setOnClickListener(MovieInfoClickListener(this, 0))
        binding.ivFavorite.setOnClickListener(MovieInfoClickListener(this, 1))
        binding.btnWatch.setOnClickListener(MovieInfoClickListener(this, 2))
        binding.btnWatch1?.setOnClickListener(MovieInfoClickListener(this, 3))
        binding.btnTrailer.setOnClickListener(MovieInfoClickListener(this, 4))
        binding.btnDownload.setOnClickListener { DownloadersSheet(movieUrl, movieStream.name ?: "").justShow(this) }
        binding.btnTrailer.visibility = View.GONE

        try {
            CastContext.getSharedInstance(this)
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        } catch (e: Exception) {
        }

        // Related movies: the movie's category in random order, when the preference is on.
        if (prefs.sharedPreferences.getBoolean("moviesRelated", true)) {
            val related = MovieListAdapter(useGrid = true)
            related.playlist = playlist
            related.prefsX = prefs
            binding.rvRelated.adapter = related
            CoroutineScope(Dispatchers.IO).launch { loadShuffledMovies(related) }
        } else {
            binding.sRelated.visibility = View.GONE
            binding.rvRelated.visibility = View.GONE
        }

        refreshProgress()
        loadContent()
    }

    /** The panel's VOD info; TMDB follows in bindMovieInfo. */
    override fun loadContent() {
        AppUtils.execute(
            ApiClient.getApi().getString(playlist.getMovieInfoUrl(movieStream.streamId)),
            MovieInfoResponseHandler(this, 2)
        )
    }

    fun bindMovieInfo(info: ModelMovieInfo) {
        movieInfo = info
        val i = info.info ?: return
        if (!i.name.isNullOrBlank()) binding.tvName.text = i.name
        binding.tvPlot.text = i.plot.orEmpty()
        binding.tvGenre.text = i.genre.orEmpty()
        binding.tvDirector.text = i.director.orEmpty()
        binding.tvCast.text = i.cast.orEmpty()
        binding.tvReleaseDate.text = i.releaseDate.orEmpty()
        binding.tvDuration.text = i.duration.orEmpty()
        binding.ratingBar.rating = (i.rating?.toFloatOrNull() ?: 0f) / 2f
        binding.btnTrailer.visibility = if (i.youtubeTrailer.isNullOrBlank()) View.GONE else View.VISIBLE

        // Without a TMDB id there are no cast, crew or videos to ask for.
        val tmdbId = i.tmdbId
        if (tmdbId.isNullOrBlank() || tmdbId == "0") {
            binding.sCast.visibility = View.GONE
            binding.castContainer.visibility = View.GONE
            binding.sCrew.visibility = View.GONE
            binding.crewContainer.visibility = View.GONE
            return
        }
        AppUtils.execute(ApiClient.getApi().getCredits(tmdbId, "YOUR_TMDB_API_KEY"), MovieInfoResponseHandler(this, 1))
        AppUtils.execute(ApiClient.getApi().getVideos(tmdbId, "YOUR_TMDB_API_KEY"), MovieInfoResponseHandler(this, 0))
    }

    /** Plays the movie: on a connected Cast device, in the chosen movies player, or in the built-in player. */
    fun playMovie() {
        val url = movieUrl
        if (prefs.isWatchHistoryEnabled()) {
            movieStream.watched = AppUtils.toWatchedTime(System.currentTimeMillis())
            MyModificationsHelper.update(this, movieStream)
        }
        if (CastContext.getSharedInstance().isConnected()) {
            CastUtils.watchOnChromeCast(this, M3UItem.from(movieStream).apply { itemUrl = url }.toMediaInfo())
            return
        }
        val pkg = prefs.moviesPlayerPackage
        if (pkg == "com.evrevo.xtreamplayeranddownloader") {
            PlayerLauncher.launchStream(this, movieStream.name, url)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "video/*")
        intent.putExtra(Intent.EXTRA_TITLE, movieStream.name)
        intent.setPackage(pkg)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (t: Throwable) {
            // The chosen player is not installed: the built-in one plays.
            PlayerLauncher.launchStream(this, movieStream.name, url)
        }
    }

    /** The favourite mark and the played progress, as stored now. */
    fun refreshProgress() {
        binding.ivFavorite.setImageResource(if (movieStream.favorite) R.drawable.ic_star_filled else R.drawable.ic_star)
        val progress = prefs.getProgress(movieUrl)
        binding.pbPercent.progress = progress.toInt()
        binding.pbPercent.visibility = if (progress >= 1f) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        if (::movieStream.isInitialized) refreshProgress()
    }
}
