package com.evrevo.xtreamplayeranddownloader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemNameBinding

// The one-line rows of the older lists: a season of the season picker.

class VhSeason private constructor(val binding: ItemNameBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhSeason(ItemNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
