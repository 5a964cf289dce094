package api

/** The person page's name for the one Retrofit client (network.ApiClient, based at TMDB). */
typealias ApiClient = network.ApiClient
