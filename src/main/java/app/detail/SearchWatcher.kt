package app.detail

/** The live player layout 1's name for the screens' text watchers (kind 7: the channel search). */
typealias SearchWatcher = ChannelWindowLoadJob
