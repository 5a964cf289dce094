package app.detail

/** The movie grid's name for the screens' text watchers (kind 0: the movie search). */
typealias SearchTextWatcher = ChannelWindowLoadJob
