package app.playlist.add

import android.view.View

/** A row click handed on with the row's position and the clicked view (click hub action 28). */
typealias ClickCallback = (Int, View) -> Unit
