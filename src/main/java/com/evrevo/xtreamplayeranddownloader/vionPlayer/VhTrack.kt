/*
 * View holder for a track row, created only through getNewInstance; it inflates against the parent
 * for layout params but does not attach, because RecyclerView attaches rows itself.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemTrackBinding

class VhTrack private constructor(val binding: ItemTrackBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup): VhTrack =
            ItemTrackBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ).let {
                    VhTrack(it)
                }
    }
}
