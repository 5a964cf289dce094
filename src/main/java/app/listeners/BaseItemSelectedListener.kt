package app.listeners

import android.widget.AdapterView

/** A spinner listener for screens that act only on a selection; clearing the selection does nothing. */
abstract class BaseItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
