package adapters

/** The hubs' and the series grid's name for the series poster adapter. */
typealias SeriesAdapter = app.adapters.SeriesAdapter
