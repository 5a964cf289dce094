package coroutine

/** StreamClickListener's name for the app's dispatchers. */
typealias AppDispatchers = app.concurrency.AppDispatchers
