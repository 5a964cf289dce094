/*
 * RecyclerView adapter that shows libVLC track descriptions, checks the entry whose id equals
 * selected, and reports taps through onSelect.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.videolan.libvlc.MediaPlayer

class TracksAdapter(var onSelect: (Int) -> Unit) : RecyclerView.Adapter<VhTrack>() {
    private var list: Array<MediaPlayer.TrackDescription?>? = null
    var selected = -2

    fun changeList(list: Array<MediaPlayer.TrackDescription?>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VhTrack = VhTrack.getNewInstance(parent)

    override fun onBindViewHolder(
        holder: VhTrack,
        position: Int,
    ) {
        list?.let { list ->
            list[position]?.let {
                // The greedy pattern drops everything from "[xtream" to the last "]", so "English
                // [xtream 1]" shows as "English ".
                holder.binding.tvName.text = it.name.replace("\\[xtream.*]".toRegex(), "")
                holder.binding.cb.isChecked = selected == it.id
                holder.binding.cb.isEnabled = false
                holder.binding.root.setOnClickListener { _ ->
                    try {
                        // The position is read at tap time, and if the lookup throws the tap is
                        // ignored; notifyDataSetChanged then rebinds every row so only the new one
                        // is checked.
                        this.list?.get(holder.adapterPosition)?.let {
                            selected = it.id
                            onSelect(selected)
                            notifyDataSetChanged()
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
