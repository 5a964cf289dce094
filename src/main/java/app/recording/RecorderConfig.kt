package app.recording

/** The options the live players open the recordings' store (app.storage.DatabaseController) with; they pass 0. */
class RecorderConfig(val flags: Int)
