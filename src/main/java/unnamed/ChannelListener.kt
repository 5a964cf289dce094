package unnamed

/** The radio screens' name for DispatchClickListener (action, target, payload). */
typealias ChannelListener = DispatchClickListener
