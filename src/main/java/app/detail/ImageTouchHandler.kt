package app.detail

/** The gesture listener's name for the full-screen image's touch listener. */
typealias ImageTouchHandler = detail.FullscreenTouchListener
