package listener

/** The sort screen's name for the back-button listener. */
typealias SortClickListener = ClickListener
