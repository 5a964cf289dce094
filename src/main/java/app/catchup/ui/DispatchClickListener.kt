package app.catchup.ui

import android.view.View

/** A click that runs [block] (MultiTypeAdapter's category and setting rows record the clicked item). */
class DispatchClickListener(val block: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = block()
}
