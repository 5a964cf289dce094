package app.adapters

import app.catchup.ui.CatchupListAdapter

/** Hands a list to the mixed-items adapter once its view exists (the live player's EPG list). */
class UpdateItemsCoroutine(private val adapter: CatchupListAdapter, private val items: List<Any>) {
    fun run() = adapter.submitItems(items)
}
