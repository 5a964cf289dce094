package app.media.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A channel row of the live player's channel list; the adapter reads its binding as the row's own type. */
class LiveChannelHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
