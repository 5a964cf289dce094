package async

/** The category screens' name for the app's coroutine builders. */
typealias CoroutineBuilders = app.concurrency.CoroutineBuilders
