package app.concurrency

/** A launched task, cancelled with cancel(null) or cancel(). */
typealias TaskHandle = kotlinx.coroutines.Job
