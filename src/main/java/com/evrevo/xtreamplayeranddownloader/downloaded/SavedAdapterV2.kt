/*
 * Shows downloaded files in a RecyclerView from the adapter's own copy of the list. changeList
 * swaps that copy and notifies the view on the main thread, using DiffUtil only when old and new
 * lists are both non-empty and the same size. onBindViewHolder fills each VhSavedV2 row with name,
 * size, play and download progress and a thumbnail, and sends taps to the onClick and
 * onOptionClick callbacks.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.toStatusV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedAdapterV2 : RecyclerView.Adapter<VhSavedV2>() {

    /**
     * Rows currently shown; changeList refills this same instance, and binding and clicks index
     * into it.
     */
    private var oldList = ArrayList<DownloadedFile>()

    /**
     * Both callbacks do nothing until a caller assigns them.
     */
    var onOptionClick: (DownloadedFile) -> Unit = {}
    var onClick: (DownloadedFile) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    suspend fun changeList(newList: List<DownloadedFile>) {
        // A change in size or an empty side redraws everything; for example, going from 3 items to
        // 4 skips the diff.
        if (oldList.isEmpty() || newList.isEmpty() || oldList.size != newList.size) {
            withContext(Dispatchers.Main) {
                oldList.clear()
                oldList.addAll(newList)
                notifyDataSetChanged()
            }
        } else {
            // The diff runs on the caller's dispatcher, and only the list swap and update dispatch
            // move to Main.
            val diffResult = DiffUtil.calculateDiff(SavedDiffCallbackV2(oldList, newList))
            withContext(Dispatchers.Main) {
                oldList.clear()
                oldList.addAll(newList)
                diffResult.dispatchUpdatesTo(this@SavedAdapterV2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSavedV2 {
        return VhSavedV2.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSavedV2, position: Int) {
        val item = oldList[position]
        val binding = holder.binding
        binding.tvName.text = item.title
        binding.tvDes.text = MyUtils.convertToStringRepresentation(item.totalSize) + "  | "
        // The played bar is hidden unless played is above 1, so a value of exactly 1 still hides
        // it.
        binding.conPlayed.isVisible = item.played > 1f
        binding.progressBarPlayed.progress = item.played.toInt()

        // Percentage of bytes downloaded; for example, 250 of 1000 gives 25.0, shown as 25%.
        val progress = (item.downloadedSoFar.toFloat() / item.totalSize) * 100
        binding.tvStatus.text = item.status.toStatusV2()
        binding.tvProgress.text =
            "Progress | ${MyUtils.convertToStringRepresentation(item.downloadedSoFar)} | ${progress.toInt()}%"
        binding.progressBar.progress = progress.toInt()
        binding.containerProgress.isVisible = item.status != 8
        Glide.with(binding.ivLogo)
            .load(item.path)
            .placeholder(R.drawable.logo_white)
            .centerCrop()
            .into(binding.ivLogo)

        // The item is read at click time by the holder's current adapter position. runCatching
        // keeps any failure there from escaping the listener.
        binding.root.setOnClickListener {
            runCatching { onClick(oldList[holder.adapterPosition]) }
        }
        binding.btnMore.setOnClickListener {
            runCatching { onOptionClick(oldList[holder.adapterPosition]) }
        }
    }

    override fun getItemCount() = oldList.size

}
