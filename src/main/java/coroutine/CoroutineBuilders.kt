package coroutine

/** StreamClickListener's name for the app's coroutine builders. */
typealias CoroutineBuilders = app.concurrency.CoroutineBuilders
