package navigation

/** An extra's key and value, as the screen launchers take them. */
typealias Pair2<A, B> = Pair<A, B>
