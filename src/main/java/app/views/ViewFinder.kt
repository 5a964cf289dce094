package app.views

/** The newer screens' names for views.ViewFinder. */
typealias ViewFinder = views.ViewFinder
typealias ViewLookup = views.ViewFinder
