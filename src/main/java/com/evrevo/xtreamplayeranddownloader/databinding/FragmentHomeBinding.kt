/*
 * Holds the home screen's views, looked up once as the binding is built: refresh and loading
 * spinners, the slider, five titled lists for recent and favorite content, an optional UI switch
 * and an ad slot. Each list comes as a caption TextView followed by its RecyclerView.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R
import com.smarteist.autoimageslider.SliderView

/** Typed references for R.layout.fragment_home (home.HomeFragment). */
class FragmentHomeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Properties initialize in declaration order at construction; any non-null one whose ID is
     * absent from the inflated layout throws there, while rbEasy, the only nullable one, simply
     * becomes null.
     */
    val pbRefreshing: ProgressBar = rootView.findViewById(R.id.pb_refreshing)
    val sliderView: SliderView = rootView.findViewById(R.id.slider_view)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val sTvRecentMovies: TextView = rootView.findViewById(R.id.s_tv_recent_movies)
    val rvRecentMovies: RecyclerView = rootView.findViewById(R.id.rv_recent_movies)
    val sTvRecentSeries: TextView = rootView.findViewById(R.id.s_tv_recent_series)
    val rvRecentSeries: RecyclerView = rootView.findViewById(R.id.rv_recent_series)
    val sTvFavoriteMovies: TextView = rootView.findViewById(R.id.s_tv_favorite_movies)
    val rvFavoriteMovies: RecyclerView = rootView.findViewById(R.id.rv_favorite_movies)
    val sTvFavoriteSeries: TextView = rootView.findViewById(R.id.s_tv_favorite_series)
    val rvFavoriteSeries: RecyclerView = rootView.findViewById(R.id.rv_favorite_series)
    val sTvFavoriteTvs: TextView = rootView.findViewById(R.id.s_tv_favorite_tvs)
    val rvFavoriteTvs: RecyclerView = rootView.findViewById(R.id.rv_favorite_tvs)
    /** Only in layouts that offer the switch to the easy UI. */
    val rbEasy: View? = rootView.findViewById(R.id.rb_easy)
    val adContainer: FrameLayout = rootView.findViewById(R.id.ad_container)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates against parent for layout params without attaching, then adds the root itself
         * when asked; a null parent turns attachToParent into a no-op.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentHomeBinding(root)
        }
    }
}
