/*
 * Shows SeriesStream posters in one of two holder layouts chosen by `fixed`. A tap opens
 * SeriesInfoActivity for API playlists, or otherwise an M3U item view built from the stream. A
 * long press opens MoreItemsSheet, whose saved edits go to MyModificationsHelper. setList either
 * replaces everything at once or computes a diff in the background and applies it on the main
 * thread, guarded by listVersion so that only the newest request lands. mPlaylist must be assigned
 * before any row is tapped.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.VhPoster
import com.evrevo.xtreamplayeranddownloader.VhPosterFix
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.home.DiffCallback
import com.evrevo.xtreamplayeranddownloader.infos.M3UItemInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity
import com.evrevo.xtreamplayeranddownloader.justShow
import com.evrevo.xtreamplayeranddownloader.startAct
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesAdapter(val fixed: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var mPlaylist: Playlist

    private var list = ArrayList<SeriesStream>()
    /**
     * Every setList call increments this, including bulk ones. If call A captures version 1 and
     * call B then raises it to 2, A's diff finishes with 1 != 2 and is dropped.
     */
    private var listVersion = 0
    /**
     * Reading this before it is assigned throws. onCreateViewHolder sets it, so it is always set
     * before the first bind reads it.
     */
    var density: Float by Delegates.notNull()
    var mPrefsX: PrefsX? = null

    fun setList(newList: List<SeriesStream>, bulkRefresh: Boolean = false) {
        listVersion++
        if (bulkRefresh) {
            list.clear()
            list.addAll(newList)

            // This path changes the list and notifies at once on the calling thread, unlike the
            // posted diff path.
            notifyDataSetChanged()
        } else {
            // Diff is computed off the main thread, then applied on the main thread
            val oldList = ArrayList(list)
            // The copied old list and this captured version fix the state the diff is computed
            // against.
            val version = listVersion
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val diffCallback = DiffCallback(oldList, newList)
                    // Any exception from the diff or its dispatch is caught, and the list is left
                    // as it was.
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    withContext(Dispatchers.Main) {
                        // A newer setList has started since, so this result would describe a stale
                        // list.
                        if (version != listVersion) return@withContext
                        list.clear()
                        list.addAll(newList)
                        // Emits per-item insert, remove, move and change notifications instead of
                        // a full redraw.
                        diffResult.dispatchUpdatesTo(this@SeriesAdapter)
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Refreshed on every holder creation from the parent's display metrics.
        density = parent.context.resources.displayMetrics.density
        return if (fixed) VhPosterFix.getNewInstance(parent)
        else VhPoster.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val c = list[position]

        val onItemClick = View.OnClickListener {
            // The position is read at click time because diff updates can move an item without
            // rebinding it. NO_POSITION means the holder is being removed or is not yet laid out.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@OnClickListener
            val stream = list[pos]

            // Accessing mPlaylist throws if it was never assigned.
            if (mPlaylist.isApiPlaylist) {

                it.context.startAct(
                    SeriesInfoActivity::class.java,
                    "" to stream.toBundle()
                )

            } else {

                // Non-API playlists convert the series stream into an M3UItem for the info screen.
                it.context.startAct(
                    M3UItemInfoActivity::class.java,
                    "" to M3UItem.from(stream).toBundle()
                )
            }

        }

        val onItemLongClick = View.OnLongClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@OnLongClickListener false
            val item = list[adapterPosition]
            MoreItemsSheet().apply {
                // Saves the edited item and redraws the row at its current position, if it is
                // still in the list.
                onClick = { v, updatedItem ->
                    MyModificationsHelper.update(it.context, updatedItem)
                    val q = holder.adapterPosition
                    if (q != RecyclerView.NO_POSITION) notifyItemChanged(q)
                }
                this.item = item
            }.justShow(it.context, "more_sheet")
            // The pressed row is redrawn right after the sheet is shown.
            notifyItemChanged(adapterPosition)
            // Returning true consumes the long press, so no click follows it.
            true
        }

        // These are nullable so that the shared name, poster and visibility code below serves both
        // holder types and skips any other type.
        val tvName: TextView?
        val ivLogo: ImageView?

        when (holder) {
            is VhPosterFix -> {
                tvName = holder.binding.tvName
                ivLogo = holder.binding.ivLogo
                holder.binding.ivFavorite.visibility = if (c.favorite) View.VISIBLE else View.GONE

                holder.binding.root.setOnClickListener(onItemClick)
                holder.binding.root.setOnLongClickListener(onItemLongClick)
            }

            is VhPoster -> {
                tvName = holder.binding.tvName
                ivLogo = holder.binding.ivLogo
                holder.binding.ivFavorite.visibility = if (c.favorite) View.VISIBLE else View.GONE
                holder.binding.root.setOnClickListener(onItemClick)
                holder.binding.root.setOnLongClickListener(onItemLongClick)
            }

            else -> {
                tvName = null
                ivLogo = null
            }
        }
        tvName?.text = c.name
        // A null cover is passed as an empty string.
        ivLogo?.let { MyUtils.loadPoster(it, c.cover ?: "", density) }
        // `!= false` shows titles when mPrefsX is null or seriesTitle is true, and hides them only
        // when seriesTitle is false.
        tvName?.visibility = if (mPrefsX?.seriesTitle != false) View.VISIBLE else View.GONE

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
