/*
 * Shows live TV channels as a RecyclerView list, where each row has the channel number and name, a
 * favourite mark, the logo and, if enabled, the current program's title and progress. setList
 * replaces the contents. It computes a DiffUtil diff on the IO dispatcher and applies it on Main,
 * and a generation counter lets only the newest call take effect. addList appends rows the same
 * way. A click passes the whole list, the position and parentCategoryId to onClick, then moves the
 * selection highlight, and a bound selected row asks for focus.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.VhTvPosterListPlayer
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.home.DiffCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

class TvsAdapterPlayer :
    RecyclerView.Adapter<VhTvPosterListPlayer>() {

    /**
     * Backs getItemCount and onBindViewHolder. In the diff paths it is changed only inside the
     * Main block, just before dispatchUpdatesTo, so the count always matches the updates being
     * applied.
     */
    private val list = ArrayList<LiveTvStream>()
    var onClick: (List<LiveTvStream>, position: Int, parentCategoryId: String) -> Unit =
        { _, _, _ -> }
    /**
     * -1 means no row is selected yet.
     */
    var selectedPosition: Int = -1
    var parentCategoryId: String = ""
    private var listGeneration = 0

    fun setList(newList: List<LiveTvStream>, bulkRefresh: Boolean = false) {
        // The counter is bumped even for bulkRefresh, so any diff still pending from an earlier
        // call is dropped when it reaches Main.
        val generation = ++listGeneration
        if (bulkRefresh) {
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            // The diff runs on a snapshot, so the IO thread never reads the live list while Main
            // may change it.
            val oldList = ArrayList(list)
            CoroutineScope(Dispatchers.IO).launch {
                val diffResult = DiffUtil.calculateDiff(
                    DiffCallback(oldList, newList)
                )


                // The list is swapped right before the dispatch so the item count matches the
                // updates the RecyclerView receives; a diff that a later list overtook is dropped.
                withContext(Dispatchers.Main) {
                    if (generation != listGeneration) return@withContext
                    list.clear()
                    list.addAll(newList)
                    diffResult.dispatchUpdatesTo(this@TvsAdapterPlayer)
                }
            }
        }
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(newList: List<LiveTvStream>, bulkRefresh: Boolean = false) {
        if (bulkRefresh) {
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            val oldList = ArrayList(list)
            CoroutineScope(Dispatchers.IO).launch {
                val diffResult = DiffUtil.calculateDiff(
                    DiffCallback(oldList, oldList + newList)
                )


                withContext(Dispatchers.Main) {
                    list.addAll(newList)
                    diffResult.dispatchUpdatesTo(this@TvsAdapterPlayer)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = VhTvPosterListPlayer.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhTvPosterListPlayer, position: Int) {
        val m = list[position]

        holder.binding.root.isSelected = selectedPosition == position

        // Move focus to the selected item once it is laid out
        if (selectedPosition == position && !holder.binding.root.isFocused) {
            holder.binding.root.post { holder.binding.root.requestFocus() }
        }

        holder.binding.root.setOnClickListener {
            // The position is read at click time because the bound position goes stale after
            // inserts or removals. NO_POSITION means the item is being removed.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onClick(list, pos, parentCategoryId)
            val at = selectedPosition
            selectedPosition = pos
            // Both the previous and the new row are rebound, so one loses isSelected and the other
            // gains it.
            notifyItemChanged(at)
            notifyItemChanged(selectedPosition)

        }


        // A null num gives " - name".
        holder.binding.tvName.text = "${m.num ?: ""} - ${m.name}"
        val prefsX = App.prefsX

        holder.binding.ivFavorite.isVisible = m.favorite
        // These are reset on every bind because holders are reused. They are shown again only when
        // the program callback finds a program that has not ended.
        holder.binding.pbProgress.isVisible = false
        holder.binding.tvProgramName.isVisible = false

        if (prefsX != null) {
            if (prefsX.showEPGWithChannelPoster && !prefsX.directEPG) {
                val ctx = holder.binding.root.context
                MyModificationsHelper.getProgram(context = ctx, stream = m) { program ->
                    val programStart = program.start * 1000L
                    val programStop = program.stop * 1000L
                    var programPercent = 0.0
                    val gmtOffsetMillis = MyUtils.getEPGTimeShiftMillis(prefsX)
                    val currentTimeStamp: Long = System.currentTimeMillis() + gmtOffsetMillis


                    // If the program ended more than 30 s ago, progress is 0 and the title stays
                    // hidden.
                    if (currentTimeStamp > programStop + 30000) {

                        holder.binding.pbProgress.progress = 0
                    } else {


                        // For example, start 1000 s, stop 4600 s and now 2800 s give 1800/3600 =
                        // 0.5, so progress is 50. The clamp shows 100 during the 30 s grace after
                        // stop.
                        val timeSpent = abs(currentTimeStamp - programStart).toDouble()
                        programPercent =
                            (timeSpent / (programStop - programStart))
                        if (programPercent > 1) {
                            programPercent = 1.0
                        }
                        programPercent *= 100
                        holder.binding.pbProgress.progress = programPercent.toInt()
                        holder.binding.tvProgramName.text = program.title
                        holder.binding.pbProgress.isVisible = true
                        holder.binding.tvProgramName.isVisible = true
                    }
                }


            }
        }

        // An empty string is passed when the stream has no icon.
        MyUtils.loadPoster(holder.binding.ivLogo, m.streamIcon ?: "")


    }

    override fun getItemCount() = list.size
}
