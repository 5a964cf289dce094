/*
 * Displays MovieStream items as list rows, grid cells or compact grid cells; onCreateViewHolder
 * picks the form from useGrid and showFavoritesOnly. updateList either swaps the list at once or
 * computes a DiffUtil diff off the main thread and applies it back on the main thread. A
 * generation counter drops results from calls that a later call has superseded. onBindViewHolder
 * wires clicks, and long clicks for non-compact holders, then loads the poster with Glide and
 * shows the title only when the moviesTitle preference is on. prefsX must be assigned before any
 * bind, since the title step reads it.
 */
package app.adapters

import app.adapter.StreamItemDiffCallback
import app.media.util.ChannelUtils
import app.media.util.CompactGridHolder
import app.media.util.PreferenceStore
import app.media.util.SeriesGridHolder
import app.media.util.SeriesListHolder
import unnamed.DispatchClickListener
import delegates.NotNullProperty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * showFavoritesOnly and useGrid only pick the holder kind in onCreateViewHolder, and useGrid wins
 * when both are true.
 */
class MovieListAdapter(val showFavoritesOnly: Boolean = false, val useGrid: Boolean=false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The category rows' and grids' form: a fixed row poster (the rows and the home lists) or a grid
     * cell. layoutType and showList choose no other layout here.
     */
    constructor(layoutType: Int, fixed: Boolean, showList: Boolean) : this(fixed, false)

    /**
     * lateinit: reading it before setPlaylist or a direct assignment throws.
     */
    lateinit var playlist: Playlist
    /**
     * Set from the parent's display density each time a holder is created.
     */
    private var density: Float by NotNullProperty()
    val movies: ArrayList<MovieStream> = ArrayList()
    /**
     * Bumped by every updateList call. For example, calls 1 and 2 both start diffs; if diff 1
     * finishes last it sees 1 != 2 and is dropped.
     */
    private var listGeneration = 0
    lateinit var prefsX: PreferenceStore

    // The screens' other names for the playlist, the preference store and updateList.
    var prefs: PreferenceStore
        get() = prefsX
        set(value) { prefsX = value }

    @JvmName("assignPlaylist")
    fun setPlaylist(playlist: Playlist) { this.playlist = playlist }

    @JvmName("assignPrefs")
    fun setPrefs(prefs: PreferenceStore) { prefsX = prefs }

    /**
     * Unchecked cast: every element must be a MovieStream, or a ClassCastException surfaces later
     * when an item is read for binding.
     */
    fun setItems(newList: List<Any>, replaceNow: Boolean = true) = updateList(newList as List<MovieStream>, replaceNow)
    fun updateList(newList: List<MovieStream>, replaceNow: Boolean) {
        val generation = ++listGeneration
        // This path notifies the adapter directly on the calling thread, so the caller must be on
        // the main thread.
        if (replaceNow){
            movies.clear()
            movies.addAll(newList)
            notifyDataSetChanged()
        }else{
            // A snapshot taken before leaving the main thread gives the diff a stable old list
            // while movies may still change.
            val oldList = ArrayList(movies)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val diff = DiffUtil.calculateDiff(StreamItemDiffCallback(oldList, newList))
                    withContext(Dispatchers.Main) {
                        // A newer updateList has run since this diff started, and applying this
                        // one would overwrite the newer contents.
                        if (generation != listGeneration) return@withContext
                        movies.clear()
                        movies.addAll(newList)
                        // movies is swapped before dispatching, so the adapter's positions already
                        // match newList when the notifications arrive.
                        diff.dispatchUpdatesTo(this@MovieListAdapter)
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    override fun getItemCount(): Int = movies.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val movie = movies[position]
        var titleTextView: TextView? = null
        var movieImageView: ShapeableImageView? = null

        when (holder) {
            is SeriesGridHolder -> {
                titleTextView = holder.binding.title
                movieImageView = holder.binding.poster
                holder.binding.favoriteBadge.visibility = if (movie.favorite) View.VISIBLE else View.GONE
                // The long-click listener receives the position captured at this bind and 1 as its
                // last argument.
                holder.binding.root.setOnClickListener(DispatchClickListener(12,holder,this))
                holder.binding.root.setOnLongClickListener(ItemLongClickListener(holder,this,position,1))
            }
            is SeriesListHolder -> {
                titleTextView = holder.binding.title
                movieImageView = holder.binding.poster
                holder.binding.favoriteBadge.visibility = if (movie.favorite) View.VISIBLE else View.GONE
                holder.binding.root.setOnClickListener(DispatchClickListener(12,holder,this))
                holder.binding.root.setOnLongClickListener(ItemLongClickListener(holder,this,position,1))
            }
            is CompactGridHolder -> {
                titleTextView = holder.binding.title
                movieImageView = holder.binding.poster
                holder.binding.favoriteBadge.visibility = if (movie.favorite) View.VISIBLE else View.GONE
                // Compact cells get a click handler but no long-click handler.
                holder.binding.root.setOnClickListener(DispatchClickListener(12,holder,this))
            }
        }

        titleTextView?.text = movie.name

        movieImageView?.let { imageView ->
            val streamIcon = movie.streamIcon ?: ""
            density
            // Any exception thrown while starting the load is caught, so the bind still completes
            // and the title step below still runs.
            try {
                Glide.with(imageView)
                    .load(streamIcon)
                    .centerCrop()
                    .placeholder(2131099688)
                    .into(imageView)
            } catch (_: Throwable) {
            }
        }

        titleTextView?.apply {
            // Titles are hidden unless the moviesTitle preference is true; the lateinit prefsX
            // must be set by now.
            visibility = if (prefsX.preferences.getBoolean("moviesTitle", false)) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        density = parent.context.resources.displayMetrics.density
        if (useGrid){
            return ChannelUtils.createCompactGridHolder(parent)
        }
        return if (showFavoritesOnly) {
            ChannelUtils.createGridHolder(parent)
        } else {
            ChannelUtils.createListHolder(parent)
        }
    }
}
