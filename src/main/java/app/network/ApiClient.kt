package app.network

/** The newer screens' second name for network.ApiClient. */
typealias ApiClient = network.ApiClient
