package search

/** The radio screens' name for the screens' text watchers (kinds 3 and 4: the country and station searches). */
typealias ChannelWindowLoadJob = app.detail.ChannelWindowLoadJob
