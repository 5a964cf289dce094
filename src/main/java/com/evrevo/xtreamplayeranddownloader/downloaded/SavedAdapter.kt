/*
 * RecyclerView adapter that lists DownloadInfo entries with size, download progress, status,
 * played progress and a thumbnail. changeList diffs the shown list against a new one and applies
 * only the changes. Binding reads from oldList. A row tap passes the row's current item to onPlay,
 * and the more button passes it to onOptionClick. An item whose progress exceeds its size is
 * reported through markComplete and shown as complete.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import com.evrevo.xtreamplayeranddownloader.toStatus

import org.apache.commons.io.FilenameUtils

class SavedAdapter : RecyclerView.Adapter<VhSaved>() {
    val oldList = ArrayList<DownloadInfo>()
    var vionItemType = 1
    var onOptionClick : (DownloadInfo) -> Unit = {}
    var onPlay : (DownloadInfo) -> Unit = {}
    var markComplete : (DownloadInfo) -> Unit = {}
    /**
     * Resolved on the first bind; App.prefsX must be non-null by then or the !! throws.
     */
    val prefsx: PrefsX by lazy { App.prefsX!! }
    suspend fun changeList(newList: List<DownloadInfo>) {
        // The diff is computed before oldList is cleared, because the callback is given oldList
        // itself and would otherwise compare against an empty list.
        val cizList = DiffUtil.calculateDiff(SavedDiffCallback(oldList, newList))
        oldList.clear()
        oldList.addAll(newList)
        cizList.dispatchUpdatesTo(this)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSaved {
        return VhSaved.getNewInstance(parent)
    }
    override fun onBindViewHolder(holder: VhSaved, position: Int) {
        val item = oldList[position]
        // status 5 marks a completed download
        if (item.progress > item.size){
            markComplete(item)
            item.status = 5
        }
        holder.binding.tvName.text = FilenameUtils.getName(item.path)
        holder.binding.tvDes.text = MyUtils.convertToStringRepresentation(item.size)+"  | "
        // e.g. a progress of 50 against a size of 200 gives 25, shown as 25% and used as the bar's
        // value.
        val progress = item.progress.toFloat() / item.size * 100
        val playedProgress = prefsx.playedProgress(item.path)
        // The played-progress row stays hidden until the stored value is above 1.
        holder.binding.conPlayed.visibility = if (playedProgress > 1f) View.VISIBLE else View.GONE
        holder.binding.progressBarPlayed.progress = playedProgress.toInt()
        holder.binding.tvStatus.text = item.status.toStatus()
        holder.binding.tvProgress.text = "Progress | ${MyUtils.convertToStringRepresentation(item.progress)} | ${progress.toInt()}%"
        holder.binding.progressBar.progress = progress.toInt()
        Glide.with(holder.binding.ivLogo)
            .load(item.path)
            .placeholder(R.drawable.logo_white)
            .centerCrop()
            .into(holder.binding.ivLogo)
        // Completed items hide the download progress block entirely.
        holder.binding.containerProgress.visibility = if (item.status == 5) View.GONE else View.VISIBLE
        // The position is read at click time, and getOrNull ignores a stale or -1 position instead
        // of throwing.
        holder.binding.root.setOnClickListener { onPlay(oldList.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener) }
        holder.binding.btnMore.setOnClickListener { onOptionClick(oldList.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener) }
    }
    override fun getItemCount(): Int {
        return oldList.size
    }
}
