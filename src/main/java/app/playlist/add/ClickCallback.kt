package app.playlist.add

import android.view.View

/** A row callback of the hubs: the holder's position and the clicked view. */
typealias ClickCallback = (Int, View) -> Unit
