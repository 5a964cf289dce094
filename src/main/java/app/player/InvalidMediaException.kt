package app.player

/** A recording's uri or path is empty, so it can't be registered. */
class InvalidMediaException(message: String) : IllegalArgumentException(message)
