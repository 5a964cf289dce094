package utils

/** The live category screen's name for views.ViewFinder. */
typealias ViewLookup = views.ViewFinder
