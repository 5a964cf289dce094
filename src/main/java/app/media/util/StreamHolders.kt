package app.media.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeriesItemBinding

// The movie and series poster holders of the category rows and grids (MovieListAdapter,
// SeriesAdapter). They share one layout, R.layout.item_series.

/** A poster of a horizontal category row. */
class SeriesGridHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = SeriesGridHolder(SeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/** A poster of the mixed continue-watching row (StreamListAdapter); the hubs call it ItemHolder. */
class StreamListHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root)

typealias ItemHolder = StreamListHolder

/** A cell of a category grid. */
class SeriesListHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) = SeriesListHolder(SeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

