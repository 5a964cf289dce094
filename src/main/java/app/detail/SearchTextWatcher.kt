package app.detail

/** The movie grid's name for the category screens' search watcher. */
typealias SearchTextWatcher = detail.SearchTextWatcher
