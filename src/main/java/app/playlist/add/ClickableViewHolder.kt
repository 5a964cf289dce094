package app.playlist.add

import androidx.recyclerview.widget.RecyclerView
import app.playlist.binding.PlaylistItemBinding

/** Holder of one playlists-list row; ContentAdapter sets its click listeners. */
class ClickableViewHolder(val binding: PlaylistItemBinding) : RecyclerView.ViewHolder(binding.root)
