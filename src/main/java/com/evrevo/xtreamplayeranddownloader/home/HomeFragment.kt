/*
 * Builds the home screen from the local database. onViewCreated attaches the two recent-item
 * adapters and calls refresh. refresh loads recent movies and series on an IO coroutine and fills
 * those adapters. It then sends a shuffled mix of up to twelve of those items through
 * processSliderItems, which gives each one a backdrop through getInfo. Favorite rows are filled
 * only when their prefs flag is set and the query returns rows. Every view change is switched to
 * the main dispatcher, and refresh needs binding, which onCreateView sets, to be assigned before
 * it touches any view.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.TypeAnyUtils
import com.evrevo.xtreamplayeranddownloader.ads.AdsUtils
import com.evrevo.xtreamplayeranddownloader.business.BaseFragment
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.ModelMovieInfo
import com.evrevo.xtreamplayeranddownloader.database.ModelSeriesInfo
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.databinding.FragmentHomeBinding
import com.evrevo.xtreamplayeranddownloader.home.adapters.MoviesAdapter
import com.evrevo.xtreamplayeranddownloader.home.adapters.SeriesAdapter
import com.evrevo.xtreamplayeranddownloader.home.adapters.SliderAdapter
import com.evrevo.xtreamplayeranddownloader.home.adapters.TvsAdapter
import com.evrevo.xtreamplayeranddownloader.retrofit.RetrofitClient
import com.smarteist.autoimageslider.SliderAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HomeFragment : BaseFragment() {
    val sliderAdapter = SliderAdapter()

    private val moviesAdapter = MoviesAdapter(true)
    private val seriesAdapter = SeriesAdapter(true)
    lateinit var binding: FragmentHomeBinding
    /**
     * Sets item.backdropPath in place. It first reads prefs under the key "series_bdp_<seriesId>"
     * and returns early on a hit, so a cached series costs no request.
     */
    suspend fun getInfo(item: SeriesStream) {
        val associatedBackdrop = prefs.associatedBackdrop("series_bdp_${item.seriesId}", 5)
        if (associatedBackdrop != null) {
            item.backdropPath = associatedBackdrop
            return
        }
        val url = playlist.getSeriesInfoUrl(item.seriesId.toString())
        // execute() blocks the calling thread, so this must run off the main thread, as it does
        // from refresh's IO coroutine. Any exception becomes a null response, which leaves
        // backdropPath unchanged and caches nothing.
        val response: Response<String?>? = try { RetrofitClient.getApi().getString(url).execute() } catch (e: Exception) { null }
        if ((response?.isSuccessful == true) && response.body() != null) {
            val modelInfo = ModelSeriesInfo.fromJson(response.body()!!)
            val string = modelInfo.info?.backdropPath
            val getBackdrops = TypeAnyUtils.getBackdrops(string)
            // When no backdrop can be parsed, the cover is used instead. For example, an empty
            // backdrop list and cover "c.jpg" give backdropPath "c.jpg", which is then cached.
            if (getBackdrops.isEmpty() && item.cover != null) {
                val string1 = item.cover
                if (string1 != null) {
                    getBackdrops.add(string1)
                }
            }
            if (getBackdrops.isNotEmpty()) {
                item.backdropPath = getBackdrops.get(0)
                // Stores the chosen backdrop so the next call for this seriesId returns from the
                // prefs lookup at the top.
                prefs.associatedBackdrop("series_bdp_${item.seriesId}", getBackdrops.get(0))
            }
        }
    }

    suspend fun getInfo(item: MovieStream) {
        // Works like the series overload but uses the key "movies_bdp_<streamId>" and the movie
        // info URL.
        val associatedBackdrop = prefs.associatedBackdrop("movies_bdp_${item.streamId}", 5)
        if (associatedBackdrop != null) {
            item.backdropPath = associatedBackdrop
            return
        }
        val url = playlist.getMovieInfoUrl(item.streamId)
        val response: Response<String?>? = try { RetrofitClient.getApi().getString(url).execute() } catch (e: Exception) { null }
        if ((response?.isSuccessful == true) && response.body() != null) {
            val modelInfo = ModelMovieInfo.fromJson(response.body()!!)
            val string = modelInfo.info?.backdropPath
            val getBackdrops = TypeAnyUtils.getBackdrops(string)
            if (getBackdrops.isEmpty()) {
                // Fall back to the alternative backdrop field, then to the stream icon
                val otherBackdrops = TypeAnyUtils.getBackdrops(modelInfo.info?.backdrop)
                if (otherBackdrops.isEmpty()) {
                    val streamIcon = item.streamIcon
                    if (streamIcon != null) {
                        getBackdrops.add(streamIcon)
                    }
                } else {
                    // Sources are tried in order: backdropPath, then backdrop, then the stream
                    // icon. Only the first entry of whichever list wins is used.
                    getBackdrops.addAll(otherBackdrops)
                }
            }
            if (getBackdrops.isNotEmpty()) {
                item.backdropPath = getBackdrops.get(0)
                prefs.associatedBackdrop("movies_bdp_${item.streamId}", getBackdrops.get(0))
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // The adapters get playlist and prefs here, before refresh hands them any items.
        seriesAdapter.mPlaylist = playlist
        seriesAdapter.mPrefsX = prefs
        sliderAdapter.playlist = playlist
        moviesAdapter.playlist=playlist
        moviesAdapter.prefsX=prefs

        // One observer is shared by all three LiveData and ignores the value it receives. It
        // rechecks all three flags, so the bar stays visible while any one is true. For example,
        // movies false and series true keeps the bar visible.
        val observe = Observer<Boolean> {
            binding.pbRefreshing.visibility =
                if (App.refreshingMovies.value == true || App.refreshingSeries.value == true || App.refreshingTvs.value == true) View.VISIBLE else View.GONE
        }
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed.
        App.refreshingMovies.observe(viewLifecycleOwner, observe)
        App.refreshingSeries.observe(viewLifecycleOwner, observe)
        App.refreshingTvs.observe(viewLifecycleOwner, observe)
        return binding.root
    }


    /**
     * Runs getInfo on each item one after another on the caller's dispatcher, mutating items in
     * place. Items of any other type pass through unchanged. Only then, on the main thread, is the
     * list given to the slider and the progress bar hidden.
     */
    suspend fun processSliderItems(items: ArrayList<Any>) {
        items.forEach {
            if (it is MovieStream) getInfo(it)
            if (it is SeriesStream) getInfo(it)
        }
        val dd = items
        withContext(Dispatchers.Main) {
            sliderAdapter.renewItems(dd)
            binding.sliderView.setSliderAdapter(sliderAdapter)
            binding.progressBar.visibility = View.GONE

        }
    }


    /**
     * Starts a fresh IO scope that is not tied to the fragment's lifecycle. The context and
     * isAdded checks happen only once, at launch.
     */
    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val context = context ?: return@launch
            if (!isAdded) return@launch
            val dao = LocalDb.dao(context)


            val recentMovies = dao.getRecentMovies("50")
            val recentSeries = dao.getRecentSeries("50")

            moviesAdapter.setList(recentMovies)
            seriesAdapter.setList(recentSeries)


            val sliderItems = ArrayList<Any>()
            // Takes at most six of each type, so at most twelve items. For example, 3 movies and
            // 10 series give 3 + 6 = 9 items, and the shuffle mixes the two types in random order.
            sliderItems.addAll(recentMovies.take(6))
            sliderItems.addAll(recentSeries.take(6))
            sliderItems.shuffle()

            // This suspends until every backdrop lookup finishes, so the slider animation and
            // section headers below are set only after that.
            processSliderItems(sliderItems)

            withContext(Dispatchers.Main) {
                // Landscape on a non-touch device gets the fade transform with auto-cycling.
                // Otherwise the animation is picked by index from prefs.homeSliderAnimation, which
                // must lie within SliderAnimations.values() or the lookup throws.
                if ((activity as? BaseActivity)?.isLand == true && (activity as? BaseActivity)?.isNotTouch == true) {
                    binding.sliderView?.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                    binding.sliderView.setAutoCycle(true)
                    binding.sliderView.startAutoCycle()
                } else {
                    binding.sliderView?.setSliderTransformAnimation(SliderAnimations.values()[prefs.homeSliderAnimation])
                }
                // Headers are only ever shown here and never hidden again, even if a later refresh
                // finds no items.
                if (recentMovies.isNotEmpty()) binding.sTvRecentMovies.visibility = View.VISIBLE
                if (recentSeries.isNotEmpty()) binding.sTvRecentSeries.visibility = View.VISIBLE
            }
            // A new local adapter shadows the field on each refresh. It is built on the IO thread
            // and attached on the main thread.
            if(prefs.showHomeFavoriteMovies) {
                val cc = dao.getMovies("-29", 4)
                if(cc.isNotEmpty()){
                    val moviesAdapter = MoviesAdapter(true)
                    moviesAdapter.playlist = playlist
                    moviesAdapter.prefsX = prefs
                    moviesAdapter.setList(cc, true)

                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteMovies.adapter = moviesAdapter
                        binding.sTvFavoriteMovies.visibility = View.VISIBLE
                        binding.rvFavoriteMovies.visibility = View.VISIBLE
                    }
                }
            }
            if(prefs.showHomeFavoriteSeries) {
                var cc = dao.getSeries("-29", 5)
                if(cc.isNotEmpty()){
                    val seriesAdapter = SeriesAdapter(true)
                    seriesAdapter.mPlaylist = playlist
                    seriesAdapter.mPrefsX = prefs
                    seriesAdapter.setList(cc, true)

                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteSeries.adapter = seriesAdapter
                        binding.sTvFavoriteSeries.visibility = View.VISIBLE
                        binding.rvFavoriteSeries.visibility = View.VISIBLE
                    }
                }
            }

            if(prefs.showHomeFavoriteTvs) {
                var cc = dao.getTvs("-29", 6)
                if(cc.isNotEmpty()){
                    val tvsAdapter = TvsAdapter(true)
                    // The TV adapter also gets parentCategoryId set to the same "-29" used in its
                    // query.
                    tvsAdapter.parentCategoryId="-29"
                    tvsAdapter.playlist = playlist
                    tvsAdapter.prefsX = prefs
                    tvsAdapter.setList(cc, true)

                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteTvs.adapter = tvsAdapter
                        binding.sTvFavoriteTvs.visibility = View.VISIBLE
                        binding.rvFavoriteTvs.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both recent adapters are attached while still empty; refresh fills them later through
        // setList.
        binding.rvRecentMovies.adapter = moviesAdapter
        binding.rvRecentSeries.adapter = seriesAdapter
        // rbEasy is nullable, so no listener is set when the view is absent. A click sets easyUi
        // and recreates the activity to apply it.
        binding.rbEasy?.setOnClickListener {
            prefs.easyUi = true
            activity?.recreate()
        }


        // Called after binding exists and the recent adapters are attached, which is the order
        // refresh depends on.
        refresh()

        context?.let {

            // A banner is requested only if more than 15000 ms have passed since the time stored
            // in prefs. For example, a revisit 10000 ms after the last request loads no banner.
            // The timestamp is saved right after the load call.
            if (System.currentTimeMillis() - prefs.homeBannerRequestedTime > 15000) {
                AdsUtils.loadAdmobBanner(
                    it, prefs,
                    "ca-app-pub-0000000000000000/0000000000",
                    binding.adContainer
                )
                prefs.homeBannerRequestedTime = System.currentTimeMillis()
            }
        }

    }


}
