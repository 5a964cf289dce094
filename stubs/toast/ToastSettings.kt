// Stand-in for the toast library's settings (a library served by no registry here; its config is
// used by App under the renamed package `toast`). Read by es.dmoral.toasty.Toasty, the same
// library's entry point.
package toast

import android.graphics.Typeface

object ToastSettings {
    var typeface: Typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    /** In sp. */
    var textSize = 16
    var iconTint = true
    /** -1 keeps the system's place for toasts. */
    var gravity = -1
    var offsetX = 0
    var offsetY = 0
    /** When false a new toast replaces the one still showing instead of waiting behind it. */
    var queueEnabled = true
    var darkThemeSupported = false
}
