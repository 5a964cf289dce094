package app.catchup.ui

/** The catch-up screen's name for the tabbed pager adapter. */
typealias SubtitleLoadState = pager.FragmentTabsAdapter
