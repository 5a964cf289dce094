package app.media.util

import androidx.recyclerview.widget.RecyclerView
import app.binding.PosterGridBinding

/** A cell of the compact poster grids (cast and crew, images, movies). */
class CompactGridHolder(val binding: PosterGridBinding) : RecyclerView.ViewHolder(binding.root)
