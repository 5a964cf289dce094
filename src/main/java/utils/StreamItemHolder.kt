package utils

/** DispatchClickListener's name for the continue-watching row's holder (StreamListAdapter). */
typealias StreamItemHolder = app.media.util.StreamListHolder
