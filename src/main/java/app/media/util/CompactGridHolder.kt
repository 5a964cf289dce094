package app.media.util

import androidx.recyclerview.widget.RecyclerView
import app.binding.SeriesItemBinding

/** A cell of the compact poster grids (cast and crew, images, movies). */
class CompactGridHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root)
