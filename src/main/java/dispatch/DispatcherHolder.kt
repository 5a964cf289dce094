package dispatch

/** StreamClickListener's name for the main-thread dispatcher holder. */
typealias DispatcherHolder = app.concurrency.main.DispatcherHolder
