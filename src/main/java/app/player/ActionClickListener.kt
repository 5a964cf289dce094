/*
 * Click handler that closes a TrackSheetFragment and, depending on the action code, forwards the
 * clicked view to that fragment's trackCallback.
 */
package app.player

import android.view.View

class ActionClickListener(
    val select: TrackSheetFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 only dismisses; 1, 2 and every other value dismiss first and then invoke
        // trackCallback with the clicked view, so those branches need a non-null view.
        when (action) {
            0 -> {
                select.dismiss()
            }
            1 -> {
                select.dismiss()
                select.trackCallback.invoke(view!!)
            }
            2 -> {
                select.dismiss()
                select.trackCallback.invoke(view!!)
            }
            else -> {
                select.dismiss()
                select.trackCallback.invoke(view!!)
            }
        }
    }
}
