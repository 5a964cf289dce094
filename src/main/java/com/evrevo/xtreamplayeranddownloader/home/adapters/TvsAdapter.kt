/*
 * Binds live TV channels into a RecyclerView as poster tiles, fixed tiles or list rows, and turns
 * taps into playback. `setList` swaps the data either at once or after a background diff.
 * `onBindViewHolder` fills the name, logo and favorite badge, and for the fixed and list layouts
 * can show the current program's progress. Clicks go to Chromecast, the in-app player or an
 * external player package, and long-presses open an edit sheet. `playlist` and `prefsX` are
 * lateinit and must be assigned before the first bind, because binding reads `prefsX` and clicks
 * read both.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.content.Intent
import app.player.PlayerLauncher2
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.ToastUtils
import com.evrevo.xtreamplayeranddownloader.VhTvPoster
import com.evrevo.xtreamplayeranddownloader.VhTvPosterFix
import com.evrevo.xtreamplayeranddownloader.VhTvPosterList
import com.evrevo.xtreamplayeranddownloader.justShow
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.chromecast.CastUtils
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.DiffCallback
import com.google.android.gms.cast.framework.CastContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class TvsAdapter(
    val fixed: Boolean = false,
    var showList: Boolean = false,  //show as a row view
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var playlist: Playlist
    lateinit var prefsX: PrefsX
    /**
     * Holds the rows the adapter shows and is changed only on the main thread. The same list
     * object is handed to the in-app player together with the clicked position.
     */
    internal var list = arrayListOf<LiveTvStream>()
    /**
     * Incremented by every `setList` call, bulk calls included, so a bulk refresh also makes any
     * diff still running discard its result.
     */
    private var listGeneration = 0
    /**
     * Passed unchanged to the in-app player with the channel list.
     */
    var parentCategoryId = ""

    fun setList(newList: List<LiveTvStream>, bulkRefresh: Boolean = false) {
        val generation = ++listGeneration
        if (bulkRefresh) {
            list.clear()
            this.list.addAll(newList)
            notifyDataSetChanged()
        } else {
            // The diff runs on IO while `list` may still be changed on Main, so it compares
            // against a snapshot taken now.
            val oldList = ArrayList(list)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The diff is computed off the main thread from a copy, but the list swap and
                    // update dispatch run together on Main, so the adapter's data and its
                    // notifications change at the same time. If the diff throws, or a later list
                    // overtook it, the list stays as it is.
                    val diff = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                    withContext(Dispatchers.Main) {
                        // Example: call A takes generation 1 and call B takes generation 2. When
                        // A's diff finishes, `listGeneration` is 2, so A's result is dropped and
                        // only B's list is applied.
                        if (generation != listGeneration) return@withContext
                        list.clear()
                        list.addAll(newList)
                        diff.dispatchUpdatesTo(this@TvsAdapter)
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * `viewType` is ignored, so every item uses one layout: `showList` wins over `fixed`, and a
     * change to `showList` only affects holders created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (showList) VhTvPosterList.getNewInstance(parent)
        else if (fixed) VhTvPosterFix.getNewInstance(parent)
        else VhTvPoster.getNewInstance(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // Both stay null for an unknown holder type, so the name and logo steps below do nothing
        // for it.
        val imageHolder: ImageView?
        val nameHolder: TextView?
        val v = when (holder) {
            is VhTvPosterFix -> {
                imageHolder = holder.binding.ivLogo
                nameHolder = holder.binding.tvName

                // Initially hide EPG UI elements
                holder.binding.pbProgress.visibility = View.GONE
                holder.binding.tvProgramName.visibility = View.GONE

                // The badge is set both ways because a recycled holder may still show the previous
                // channel's favorite state.
                holder.binding.ivFavorite.visibility = if (item.favorite) View.VISIBLE else View.GONE

                holder.binding.root
            }
            is VhTvPoster -> {
                imageHolder = holder.binding.ivLogo
                nameHolder = holder.binding.tvName

                holder.binding.ivFavorite.visibility = if (item.favorite) View.VISIBLE else View.GONE

                holder.binding.root
            }
            is VhTvPosterList -> {
                imageHolder = holder.binding.ivLogo
                nameHolder = holder.binding.tvName

                // Initially hide EPG UI elements
                holder.binding.pbProgress.visibility = View.GONE
                holder.binding.tvProgramName.visibility = View.GONE

                holder.binding.ivFavorite.visibility = if (item.favorite) View.VISIBLE else View.GONE

                holder.binding.root
            }
            else -> {
                imageHolder = null
                nameHolder = null
                null
            }
        }
        // Example: num 5 and name "News" give "5 - News"; a null num gives " - News".
        nameHolder?.text = "${item.num ?: ""} - ${item.name}"
        imageHolder?.run {
            MyUtils.loadPoster(this, item.streamIcon ?: "")
        }

        // Order matters: a connected cast session takes the stream, a session that is still
        // connecting only shows a wait message, and only with no session does local playback
        // start.
        val listener = View.OnClickListener { view ->
            val cont = view.context
            val cast = CastContext.getSharedInstance()
            if (CastUtils.isConnected(cast)) {
                // The cast URL arrives through a callback and is put on an `M3UItem` built from
                // the channel before casting.
                playlist.getTVPlayUrlChromeCast(prefsX, item) { s ->
                    val m3u = M3UItem.from(item)
                    m3u.itemUrl = s
                    CastUtils.watchLiveOnChromeCast(cont, m3u)
                }
                return@OnClickListener
            }
            if (CastUtils.isConnecting(cast)) {
                ToastUtils.systemToast(cont, cont.getString(R.string.please_wait))
                return@OnClickListener
            }

            // The position is read at click time rather than taken from bind time, because the row
            // may have moved since it was bound.
            val position = holder.adapterPosition
            // When the chosen player package is this app itself, the built-in player gets the
            // whole list and position. Any other package receives a single-stream `ACTION_VIEW`
            // intent.
            if (prefsX.tvsPlayerPackage == "com.evrevo.xtreamplayeranddownloader") {
                PlayerLauncher2.launchPlayer(view.context, list, position, parentCategoryId)
            } else {
                // API playlists build the URL from the stream id; other playlists use the item's
                // own URL, or an empty string if it has none.
                val streamId = if (playlist.isApiPlaylist) playlist.getTVPlayUrl(prefsX, item.streamId.toString()) else (item.itemUrl ?: "")
                MyUtils.log(streamId)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(streamId), "video/*")
                    putExtra(Intent.EXTRA_TITLE, item.name)
                    `package` = prefsX.tvsPlayerPackage
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                // If the target package is missing or cannot handle the intent, `startActivity`
                // throws and playback falls back to the built-in player.
                try {
                    view.context.startActivity(intent)
                } catch (_: Throwable) {
                    PlayerLauncher2.launchPlayer(view.context, list, position, parentCategoryId)
                }
            }
        }
        val longClickListener = View.OnLongClickListener { ctx ->
            val position = holder.adapterPosition
            // Returning false leaves the long-press unconsumed when the row is no longer in the
            // adapter.
            if (position == RecyclerView.NO_POSITION) return@OnLongClickListener false
            val liveStream = list[position]

            val moreItemsSheet = MoreItemsSheet()
            // After an action in the sheet, the changed object is saved and the row is refreshed
            // at its current position, looked up again because it may have moved while the sheet
            // was open.
            moreItemsSheet.onClick = { action, obj -> MyModificationsHelper.update(ctx.context, obj); val q = holder.adapterPosition; if (q != RecyclerView.NO_POSITION) notifyItemChanged(q) }
            moreItemsSheet.item = liveStream

            moreItemsSheet.justShow(ctx.context, "more_sheet")
            true
        }
        when (holder) {
            is VhTvPosterFix -> {
                v?.setOnClickListener(listener)
                v?.setOnLongClickListener(longClickListener)
                // The program line is fetched only when EPG-with-poster is on and direct EPG is
                // off; otherwise the EPG views stay hidden from the earlier step.
                if (prefsX.showEPGWithChannelPoster && !prefsX.directEPG) {
                    MyModificationsHelper.getProgram(holder.binding.root.context, item) { e ->
                        val start = e.start * 1000L
                        val stop = e.stop * 1000L
                        val currentTime = System.currentTimeMillis() + MyUtils.getEPGTimeShiftMillis(prefsX)

                        // A program that ended more than 30 seconds ago resets the bar to 0 and
                        // leaves the EPG views hidden.
                        if (currentTime > (stop + 30 * 1000)) { // add 30 seconds
                            holder.binding.pbProgress.progress = 0
                        } else {
                            // Example: start 1000 s, stop 4600 s, now 2800 s gives 1800000 /
                            // 3600000 = 0.5, shown as 50. Times before the start are clamped to 0,
                            // and any ratio of 1 or more shows 100.
                            var progress = (currentTime - start).coerceAtLeast(0L).toDouble() / (stop - start)
                            progress = if (progress < 1) progress * 100 else 100.0
                            holder.binding.pbProgress.progress = progress.toInt()
                            holder.binding.tvProgramName.apply {
                                text = e.title
                            }
                            holder.binding.pbProgress.visibility = View.VISIBLE
                            holder.binding.tvProgramName.visibility = View.VISIBLE
                        }
                    }
                }
            }
            is VhTvPoster -> {
                v?.setOnClickListener(listener)
                v?.setOnLongClickListener(longClickListener)
            }
            is VhTvPosterList -> {
                v?.setOnClickListener(listener)
                v?.setOnLongClickListener(longClickListener)
                if (prefsX.showEPGWithChannelPoster && !prefsX.directEPG) {
                    // Same EPG lookup and progress math as for the fixed tiles, applied to list
                    // rows.
                    MyModificationsHelper.getProgram(holder.binding.root.context, item) { e ->
                        val start = e.start * 1000L
                        val stop = e.stop * 1000L
                        val currentTime = System.currentTimeMillis() + MyUtils.getEPGTimeShiftMillis(prefsX)

                        if (currentTime > (stop + 30 * 1000)) { // add 30 seconds
                            holder.binding.pbProgress.progress = 0
                        } else {
                            var progress = (currentTime - start).coerceAtLeast(0L).toDouble() / (stop - start)
                            progress = if (progress < 1) progress * 100 else 100.0
                            holder.binding.pbProgress.progress = progress.toInt()
                            holder.binding.tvProgramName.apply {
                                text = e.title
                            }
                            holder.binding.pbProgress.visibility = View.VISIBLE
                            holder.binding.tvProgramName.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the applied list, so a diff still running does not change the count until its swap on
     * Main.
     */
    override fun getItemCount() = list.size
}
