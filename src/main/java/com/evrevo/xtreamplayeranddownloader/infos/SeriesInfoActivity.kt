package com.evrevo.xtreamplayeranddownloader.infos

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CastListAdapter
import app.media.util.ActionHandler
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.network.ApiClient
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Credits
import com.evrevo.xtreamplayeranddownloader.database.ModelSeriesInfo
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySeriesInfoBinding
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import unnamed.DispatchClickListener
import unnamed.EpisodeAdapter

/**
 * A series of an Xtream playlist: the panel's series info, its seasons (the season picker) and the
 * chosen season's episodes, which play (with the whole season for next/previous) or download from
 * their rows. The series comes as SeriesStream.toBundle() (the lists pass it under "", which puts
 * it in as the intent's own extras).
 */
class SeriesInfoActivity : BaseActivity() {
    lateinit var binding: ActivitySeriesInfoBinding
    lateinit var seriesStream: SeriesStream
    var seriesInfo: ModelSeriesInfo? = null
    lateinit var episodeAdapter: EpisodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val data = intent.extras?.getString("data")
        if (data == null) {
            finish()
            return
        }
        seriesStream = Gson().fromJson(data, SeriesStream::class.java)

        binding.tvName.text = seriesStream.name
        try {
            Glide.with(this).load(seriesStream.cover).into(binding.ivLogo)
        } catch (e: Throwable) {
        }
        refreshFavorite()

        episodeAdapter = EpisodeAdapter(playlist, prefsX)
        episodeAdapter.seriesName = seriesStream.name.orEmpty()
        episodeAdapter.fallbackImage = seriesStream.cover.orEmpty()
        episodeAdapter.viewHolderBinder = ActionHandler(this, 16)
        binding.rvEpisodes.adapter = episodeAdapter

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.ivFavorite.setOnClickListener {
            seriesStream.favorite = !seriesStream.favorite
            MyModificationsHelper.update(this, seriesStream)
            refreshFavorite()
        }
        binding.btnTrailer.visibility = View.GONE
        binding.btnSeasons.visibility = View.GONE
        // The cast and crew sections show once TMDB answers (loadCredits); the videos section stays hidden.
        binding.sCast.visibility = View.GONE
        binding.castContainer.visibility = View.GONE
        binding.sCrew.visibility = View.GONE
        binding.crewContainer.visibility = View.GONE
        binding.sVideos.visibility = View.GONE
        binding.rvVideos.visibility = View.GONE

        try {
            CastContext.getSharedInstance(this)
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        } catch (e: Exception) {
        }

        loadContent()
    }

    /** The panel's series info (get_series_info). */
    override fun loadContent() {
        AppUtils.execute(ApiClient.getApi().getString(playlist.getSeriesInfoUrl(seriesStream.seriesId.toString()))) { response, t ->
            if (response == null || !response.isSuccessful || t != null || response.body() == null) return@execute
            try {
                bindSeriesInfo(ModelSeriesInfo.fromJson(response.body() as String))
            } catch (e: Throwable) {
                AppUtils.showToast(this, getString(R.string.error_occured))
            }
        }
    }

    fun bindSeriesInfo(info: ModelSeriesInfo) {
        seriesInfo = info
        info.info?.let { i ->
            binding.tvPlot.text = i.plot
            binding.tvGenre.text = i.genre
            binding.tvDirector.text = i.director
            binding.tvCast.text = i.cast
            binding.tvReleaseDate.text = i.releaseDate
            binding.ratingBar.rating = (i.rating.toFloatOrNull() ?: 0f) / 2f
            // The TMDB id goes on to the player (subtitles).
            episodeAdapter.seasonId = i.tmdb
            loadCredits(i.tmdb)
            if (i.youtubeTrailer.isNotBlank()) {
                binding.btnTrailer.visibility = View.VISIBLE
                binding.btnTrailer.setOnClickListener { YoutubePlayerActivity.launch(this, i.youtubeTrailer) }
            }
        }
        val seasons = info.episodes ?: return
        if (seasons.isEmpty()) return
        binding.btnSeasons.visibility = View.VISIBLE
        binding.btnSeasons.setOnClickListener(DispatchClickListener(21, seasons.keys, this))
        showSeason(seasons.keys.first())
    }

    /** TMDB's cast and crew of the show, each while its setting ("seriesCast", "seriesCrew") is on. */
    private fun loadCredits(tmdbId: String) {
        val cast = prefsX.sharedPreferences.getBoolean("seriesCast", true)
        val crew = prefsX.sharedPreferences.getBoolean("seriesCrew", true)
        if (tmdbId.isBlank() || tmdbId == "0" || !(cast || crew)) return
        AppUtils.execute(ApiClient.getApi().getTvCredits(tmdbId, "YOUR_TMDB_API_KEY")) { response, _ ->
            val credits = response?.body() as? Credits ?: return@execute
            if (cast) show(binding.sCast, binding.castContainer, binding.rvCast, credits.cast)
            if (crew) show(binding.sCrew, binding.crewContainer, binding.rvCrew, credits.crew)
        }
    }

    private fun show(title: View, container: View, list: RecyclerView, people: List<Any>?) {
        title.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        list.adapter = CastListAdapter().apply { people?.let { submitItems(it) } }
    }

    /** Shows [season]'s episodes (a key of the panel's "episodes"). */
    fun showSeason(season: String) {
        val episodes = seriesInfo?.episodes?.get(season) ?: return
        episodeAdapter.seasonName = "S$season"
        episodeAdapter.episodes.clear()
        episodeAdapter.episodes.addAll(episodes)
        episodeAdapter.notifyDataSetChanged()
        binding.btnSeasons.text = getString(R.string.season_number, season)
    }

    private fun refreshFavorite() {
        binding.ivFavorite.setImageResource(if (seriesStream.favorite) R.drawable.ic_star_filled else R.drawable.ic_star)
    }

    override fun onResume() {
        super.onResume()
        // Played progress of the rows may have changed in the player.
        if (::episodeAdapter.isInitialized) episodeAdapter.notifyDataSetChanged()
    }
}
