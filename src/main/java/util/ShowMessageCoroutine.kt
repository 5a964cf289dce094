package util

/** The parent-control screens' name for the message step (app.media.util.ShowMessageCoroutine). */
typealias ShowMessageCoroutine = app.media.util.ShowMessageCoroutine
