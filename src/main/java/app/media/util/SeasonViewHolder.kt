package app.media.util

import androidx.recyclerview.widget.RecyclerView
import app.binding.SeasonItemBinding

/** A season row of SeasonPackAdapter (type 0). */
class SeasonViewHolder(val binding: SeasonItemBinding) : RecyclerView.ViewHolder(binding.root)
