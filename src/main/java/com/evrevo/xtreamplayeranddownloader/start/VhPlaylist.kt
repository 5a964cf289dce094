/*
 * Holds one inflated playlist row and forwards its taps and long presses to the lambdas given to
 * setOnClickListener. Each call passes the row's current adapter position, and setOnClickListener
 * returns the holder so calls can be chained.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemPlaylistBinding

class VhPlaylist private constructor(
    val binding: ItemPlaylistBinding
): RecyclerView.ViewHolder(binding.root) {
    fun setOnClickListener(onClick: (Int, android.view.View) -> Unit, onLongClick : (Int, android.view.View) -> Unit = {_,_ ->}): VhPlaylist{
        binding.root.setOnClickListener {
            onClick(adapterPosition, it)
        }
        binding.root.setOnLongClickListener {
            onLongClick(adapterPosition,it)
            // Returning true consumes the long press, so a normal click does not also fire.
            true
        }
        return this
    }
    companion object {
        fun getNewInstance(parent: ViewGroup): VhPlaylist {
            val binding = ItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhPlaylist(binding)
        }
    }
}
