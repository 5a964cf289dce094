package app.api

/** The live player's name for network.ApiClient. */
typealias ApiClient = network.ApiClient
