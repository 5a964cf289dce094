package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadItemBinding

/** Holder of one downloads-list row. */
class DownloadViewHolder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root)
