package adapters

/** The click hub's name for the movie list adapter (a row's own stream opens its page, action 15). */
typealias ClickableStreamAdapter = app.adapters.MovieListAdapter
