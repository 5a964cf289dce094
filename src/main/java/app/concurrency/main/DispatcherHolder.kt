package app.concurrency.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher. */
object DispatcherHolder {
    @JvmField
    val main: MainCoroutineDispatcher = Dispatchers.Main

    /** StreamClickListener's name for [main]. */
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
