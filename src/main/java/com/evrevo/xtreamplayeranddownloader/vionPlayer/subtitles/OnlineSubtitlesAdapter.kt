/*
 * Shows subtitle search results, one title per row, and passes the item of a tapped row to a
 * replaceable callback. The owner replaces all rows with setList, which copies the given items
 * into this adapter's own list and redraws every row.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer.subtitles

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class OnlineSubtitlesAdapter(val fixed: Boolean = false):
    RecyclerView.Adapter<VhOnlineSubtitle>() {

    private var list:ArrayList<SearchItem> = arrayListOf()

    /**
     * Does nothing by default, so taps made before the owner assigns a handler are ignored.
     */
    var onClick: (SearchItem) -> Unit = {}
    fun setList(newList: List<SearchItem>){
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhOnlineSubtitle {
        return VhOnlineSubtitle.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhOnlineSubtitle, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.title
        holder.binding.root.setOnClickListener {
            // The position is read when the row is tapped, so the item sent is the row's current
            // one even if the list changed after binding; NO_POSITION drops the tap.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = list[pos]
            onClick(clicked)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
