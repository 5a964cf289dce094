package app.media.util

import androidx.recyclerview.widget.RecyclerView
import app.binding.EpisodeItemBinding

/** One row of a season's episode list. */
class EpisodeViewHolder(val binding: EpisodeItemBinding) : RecyclerView.ViewHolder(binding.root)
