package detail

/** The series grid's name for the screens' text watchers (kind 1: the series search). */
typealias ChannelWindowLoadJob = app.detail.ChannelWindowLoadJob
