package app.catchup.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEpgListingBinding

/** The holder of a programme row of MultiTypeAdapter (view type 0). */
class DownloadSubtitleTask(val binding: ItemEpgListingBinding) : RecyclerView.ViewHolder(binding.root)
