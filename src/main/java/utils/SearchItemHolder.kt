package utils

import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemNameBinding

/** A one-line row of the mixed lists (a TMDB video of the movie page). */
class SearchItemHolder(val binding: ItemNameBinding) : RecyclerView.ViewHolder(binding.root)
