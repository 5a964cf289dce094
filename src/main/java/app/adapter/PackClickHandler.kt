package app.adapter

import app.adapters.SeasonPackAdapter

/**
 * Callbacks by [kind]; [target] is cast to what that kind expects. Kind 2 is a tap on a row of the
 * pack list (the row's position and view): the adapter's listener gets that row's item.
 */
class PackClickHandler(val target: Any, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val adapter = target as SeasonPackAdapter
                adapter.listener?.invoke(adapter.items[first as Int])
            }
        }
    }
}
