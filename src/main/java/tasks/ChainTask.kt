package tasks

/** The step that runs after the permission dialog closes (DispatchClickListener action 1). */
typealias ChainTask = Runnable
