/*
 * Shows MovieStream and SeriesStream items in rows whose views are looked up by hand from an
 * inflated layout, and Glide loads each poster. onCreateViewHolder inflates a row and binds its
 * views, or throws with the name of the first one it cannot find. onBindViewHolder fills the name,
 * icon and favorite badge and attaches click and long-click listeners. Callers fill streams
 * directly and must notify the adapter themselves after changing it.
 */
package app.adapters

import app.binding.SeriesItemBinding
import app.media.util.StreamListHolder
import app.ui.ViewInflater
import app.views.ViewFinder
import unnamed.DispatchClickListener

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.google.android.material.imageview.ShapeableImageView

import delegates.NotNullProperty

class StreamListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var playlist: Playlist
    private var density: Float by NotNullProperty()
    /**
     * Elements that are neither MovieStream nor SeriesStream still bind, with an empty name and
     * icon.
     */
    val streams: ArrayList<Any> = ArrayList()
    override fun getItemCount(): Int = streams.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val streamListHolder = holder as StreamListHolder
        val stream = streams[position]
        // Code 8 goes to DispatchClickListener; the long-click listener gets the bound position
        // and 0 as its last argument, where MovieListAdapter passes 1.
        streamListHolder.binding.root.setOnClickListener(DispatchClickListener(8, streamListHolder, this))
        streamListHolder.binding.root.setOnLongClickListener(ItemLongClickListener(streamListHolder,this,position,0))

        var channelName = ""
        var channelIcon = ""
        if (stream is MovieStream) {
            channelName = stream.name ?: ""
            // Movies take their icon from streamIcon and series from cover.
            channelIcon = stream.streamIcon ?: ""
            streamListHolder.binding.favoriteBadge.visibility = if (stream.favorite) View.VISIBLE else View.GONE
        }
        if (stream is SeriesStream) {
            channelName = stream.name ?: ""
            channelIcon = stream.cover ?: ""
            streamListHolder.binding.favoriteBadge.visibility = if (stream.favorite) View.VISIBLE else View.GONE
        }

        streamListHolder.binding.title.apply {
            // Unlike MovieListAdapter, the title here is always shown, with no preference check.
            visibility = View.VISIBLE
            text = channelName
        }
        val poster = streamListHolder.binding.poster
        density
        // Exceptions thrown while starting the load are swallowed so the bind completes; Glide
        // shows the placeholder while the image loads.
        try {
            Glide.with(poster)
                .load(channelIcon)
                .centerCrop()
                .placeholder(2131099688)
                .into(poster)
        } catch (_: Throwable) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        density = parent.context.resources.displayMetrics.density
        val view = ViewInflater.inflate(parent, 2131558569, parent, false)
        // Id of the first child view that could not be found
        var missingId = 2131362421
        // Lookups run in a fixed order (badge, poster, then title), and missingId tracks the step
        // reached so the exception names the first absent view.
        val favoriteBadge = ViewFinder.findChild(2131362421, view) as ImageView?
        if (favoriteBadge != null) {
            missingId = 2131362426
            val poster = ViewFinder.findChild(2131362426, view) as ShapeableImageView?
            if (poster != null) {
                missingId = 2131363085
                val title = ViewFinder.findChild(2131363085, view) as TextView?
                if (title != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    val binding = SeriesItemBinding(view as ConstraintLayout, title, poster, favoriteBadge)
                    return StreamListHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
