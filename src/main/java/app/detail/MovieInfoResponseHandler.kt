/*
 * Handles Retrofit results for the movie detail screen, with the action code choosing which
 * response body is expected. Code 1 fills the cast and crew lists, and code 0 shows the YouTube
 * videos. Any other code parses the body as a JSON string into ModelMovieInfo and binds it. Each
 * caller must pair an action with the request whose body matches the cast made here.
 */
package app.detail

import app.adapters.CastListAdapter
import android.view.View
import app.catchup.ui.CatchupListAdapter
import com.evrevo.xtreamplayeranddownloader.database.Credits
import com.evrevo.xtreamplayeranddownloader.database.ModelMovieInfo
import com.evrevo.xtreamplayeranddownloader.database.TMDBVideos
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

internal class MovieInfoResponseHandler(private val activity: MovieInfoActivity, private val action: Int) :
    (Response<*>?, Throwable?) -> Unit {

    override fun invoke(response: Response<*>?, t: Throwable?) {
        when (action) {
            1 -> {
                with(activity) {
                    // On a null or failed response, an error, or an empty body, all four cast and
                    // crew views are hidden instead of left empty.
                    if (response == null || !response.isSuccessful || t != null || response.body() == null) {
                        binding.sCast.visibility = View.GONE
                        binding.castContainer.visibility = View.GONE
                        binding.sCrew.visibility = View.GONE
                        binding.crewContainer.visibility = View.GONE
                        return
                    }
                    val credits = response.body()!! as Credits
                    // Each list gets an adapter only when its preference is on, and both
                    // preferences default to true. A null cast or crew list leaves its adapter
                    // empty.
                    if (prefs.sharedPreferences.getBoolean("moviesCast", true)) {
                        val adapterCast = CastListAdapter()
                        binding.rvCast.adapter = adapterCast
                        credits.cast?.let { adapterCast.submitItems(it) }
                    }
                    if (prefs.sharedPreferences.getBoolean("moviesCrew", true)) {
                        val adapterCast = CastListAdapter()
                        binding.rvCrew.adapter = adapterCast
                        credits.crew?.let { adapterCast.submitItems(it) }
                    }
                    // The shimmer bindings are nullable, so the safe calls skip any that are not
                    // present.
                    binding.shimmerCast?.visibility = View.GONE
                    binding.shimmerCrew?.visibility = View.GONE
                    return
                }
            }
            0 -> {
                with(activity) {
                    // A failed video request leaves the videos section in whatever state it
                    // already had.
                    if (response == null || !response.isSuccessful || t != null || response.body() == null) {
                    } else {
                        val images = response.body() as TMDBVideos?
                        val videoItems = images?.results?.filter { it.site == "YouTube" }
                        if (!videoItems.isNullOrEmpty()) {
                            binding.sVideos.visibility = View.VISIBLE
                            binding.rvVideos.visibility = View.VISIBLE
                            val mAdapterSimilar = CatchupListAdapter()
                            binding.rvVideos.adapter = mAdapterSimilar
                            // The filtered list is submitted from a new main-thread coroutine,
                            // separate from the view changes made just above.
                            CoroutineScope(Dispatchers.Main).launch {
                                mAdapterSimilar.submitItems(videoItems)
                            }
                        }
                    }
                }
            }
            else -> {
                with(activity) {
                    if (response == null || !response.isSuccessful || t != null || response.body() == null) {
                        return
                    }
                    // A body that is not a String, or JSON that fails to parse, is swallowed here,
                    // and the screen is left unbound.
                    try {
                        bindMovieInfo(ModelMovieInfo.fromJson(response.body()!! as String))
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
