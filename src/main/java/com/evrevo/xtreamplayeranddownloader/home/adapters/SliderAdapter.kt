/*
 * Shows movie and series streams in an auto image slider, each slide carrying the item's name and
 * a picture loaded with Glide, and opens an info screen when a slide is tapped. renewItems swaps
 * the backing list on the main thread and refreshes the slider. onBindViewHolder works out the
 * label and picture URL and installs the tap handlers. The playlist field must be assigned before
 * any movie or series slide is tapped, because the handlers read it.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.infos.M3UItemInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity
import com.evrevo.xtreamplayeranddownloader.startAct
import com.flaviofaria.kenburnsview.KenBurnsView
import com.smarteist.autoimageslider.SliderViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair

class SliderAdapter : SliderViewAdapter<VhSlider>() {
    /**
     * Holds the list object last passed to renewItems, not a copy; entries that are neither
     * MovieStream nor SeriesStream get no name or URL.
     */
    private var mSliderItems: List<Any> = ArrayList()
    /**
     * Read only inside the tap handlers. When isApiPlaylist is true the movie or series info
     * screen opens; otherwise the generic M3U item screen opens, with the stream converted by
     * M3UItem.from.
     */
    lateinit var playlist: Playlist

    fun renewItems(sliderItems: List<Any>) {
        // The swap and the notify are posted to the main dispatcher, so the new items appear only
        // after the launched block runs, not when renewItems returns.
        CoroutineScope(Dispatchers.Main).launch {
            mSliderItems = sliderItems
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VhSlider {
        return VhSlider.newInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSlider, position: Int) {
        val adapter = this
        val item = mSliderItems[position]
        val diWeb = holder.binding.ivAutoImageSlider is KenBurnsView
        var name: String? = null
        var url: String? = null
        // A backdrop is preferred over the poster. A movie with backdropPath null and streamIcon
        // set uses streamIcon, and a series falls back to cover the same way.
        if (item is MovieStream) {
            name = item.name
                url = if (item.backdropPath != null){
                    item.backdropPath
                } else item.streamIcon
        } else if (item is SeriesStream) {
            name = item.name
                url = if (item.backdropPath != null){
                    item.backdropPath
                } else item.cover
        }
        // Listeners are installed again on every bind because view holders are reused, so each
        // listener captures the item now at this position.
        holder.binding.tvClick.setOnClickListener {
            if (item is MovieStream) {
                if (adapter.playlist.isApiPlaylist) {
                    it.context.startAct(MovieInfoActivity::class.java, Pair("", item.toBundle()))
                } else {
                    it.context.startAct(M3UItemInfoActivity::class.java, Pair("", M3UItem.from(item).toBundle()))
                }
            } else if (item is SeriesStream) {
                if (adapter.playlist.isApiPlaylist) {
                    it.context.startAct(SeriesInfoActivity::class.java, Pair("", item.toBundle()))
                } else {
                    it.context.startAct(M3UItemInfoActivity::class.java, Pair("", M3UItem.from(item).toBundle()))
                }
            }
        }

        // Opens a screen on every ACTION_UP, whatever gesture came before it, choosing the screen
        // the same way as the tvClick handler.
        holder.binding.root.setOnTouchListener { view, event ->
            if (event?.actionMasked == MotionEvent.ACTION_UP) {
                // Click detected here
                if (item is MovieStream) {
                    if (adapter.playlist.isApiPlaylist) {
                        view.context.startAct(MovieInfoActivity::class.java, Pair("", item.toBundle()))
                    } else {
                        view.context.startAct(M3UItemInfoActivity::class.java, Pair("", M3UItem.from(item).toBundle()))
                    }
                } else if (item is SeriesStream) {
                    if (adapter.playlist.isApiPlaylist) {
                        view.context.startAct(SeriesInfoActivity::class.java, Pair("", item.toBundle()))
                    } else {
                        view.context.startAct(M3UItemInfoActivity::class.java, Pair("", M3UItem.from(item).toBundle()))
                    }
                }
            }
            true // Consume the touch event
        }

        holder.binding.tvAutoImageSlider.text = name
        if (holder.binding.ivAutoImageSlider is KenBurnsView) {
            Glide.with(holder.binding.root).load(url).into(holder.binding.ivAutoImageSlider)
        } else if (holder.binding.ivAutoImageSlider is ImageView){
            Glide.with(holder.binding.root).load(url).into(holder.binding.ivAutoImageSlider)
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

}
