package util

/** The category click listener's name for the flat category row's holder. */
typealias ItemViewHolder = app.media.util.CategoryHolder
