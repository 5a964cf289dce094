/*
 * Holds the bound views of one result row. Rows can only be built through getNewInstance, which
 * inflates the row layout using the parent's context without attaching it, leaving RecyclerView to
 * add it.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer.subtitles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrevo.xtreamplayeranddownloader.databinding.ItemOnlineSubtitleBinding

class VhOnlineSubtitle private constructor(val binding: ItemOnlineSubtitleBinding):
    RecyclerView.ViewHolder(binding.root) {

    companion object{
        fun getNewInstance(parent: ViewGroup): VhOnlineSubtitle {
            return VhOnlineSubtitle(ItemOnlineSubtitleBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }
}
