package utils

/** The click hub's name for a row of the mixed movie/series list. */
typealias StreamItemHolder = app.media.util.StreamListHolder
