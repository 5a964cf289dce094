package adapters

/** DispatchClickListener's name (kind 15) for the home row adapter of movie/series posters. */
typealias ClickableStreamAdapter = com.evrevo.xtreamplayeranddownloader.home.adapters.MoviesAdapter
