package app.catchup.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEpgListingBinding

/** A programme row of the catch-up list (MultiTypeAdapter kind 0). */
class DownloadSubtitleTask(val binding: ItemEpgListingBinding) : RecyclerView.ViewHolder(binding.root)
