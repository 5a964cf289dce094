package async

/** The category screens' name for the app's coroutine dispatchers. */
typealias AppDispatchers = app.concurrency.AppDispatchers
