package detail

/** The category screens' name for the screens' text watchers (kinds 0 and 2: the movie and live searches). */
typealias SearchTextWatcher = app.detail.ChannelWindowLoadJob
