package app.layout

/** The movie and series tabs' name for the category tabs' binding. */
typealias PlaylistItemBinding = app.binding.PlaylistItemBinding
