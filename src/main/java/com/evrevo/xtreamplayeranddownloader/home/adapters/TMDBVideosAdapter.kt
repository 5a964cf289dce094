/*
 * Lists video entries by their type label in a RecyclerView and opens YoutubePlayerActivity with
 * the entry's key when a row is tapped. setList replaces the rows on the main thread.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.VhTMDBVideo
import com.evrevo.xtreamplayeranddownloader.database.Result
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class TMDBVideosAdapter : RecyclerView.Adapter<VhTMDBVideo>() {
    private var list: ArrayList<Result> = ArrayList()

    fun setList(newList: List<Result>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTMDBVideo {
        return VhTMDBVideo.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhTMDBVideo, position: Int) {
        val adapter = this
        val item = list[position]
        holder.binding.tvName.text = item.type
        // The handler looks up the entry again from adapterPosition instead of using the bound
        // item, so it follows later list changes. getOrNull ignores taps while the position is
        // NO_POSITION or out of range, and taps on an entry with a null key are ignored too.
        holder.binding.root.setOnClickListener {
            val item = adapter.list.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            YoutubePlayerActivity.launch(it.context, item.key ?: return@setOnClickListener)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
