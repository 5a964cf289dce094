package com.evrevo.xtreamplayeranddownloader.settings

import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemAppBinding

/** A row of the app picker. */
class AppViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)
