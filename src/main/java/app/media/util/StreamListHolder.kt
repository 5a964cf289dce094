package app.media.util

import androidx.recyclerview.widget.RecyclerView
import app.binding.SeriesItemBinding

/** A row of the mixed movie/series list (StreamListAdapter). */
class StreamListHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root)
