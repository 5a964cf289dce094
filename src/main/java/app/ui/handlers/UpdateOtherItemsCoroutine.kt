/*
 * Replaces the picker adapter's items with the given list, redraws the whole list, then turns off
 * the loading state.
 */
package app.ui.handlers

import com.evrevo.xtreamplayeranddownloader.multiscreen.PickActivity

class UpdateOtherItemsCoroutine(val activity: PickActivity, val otherItems: List<Any>) {


    suspend fun execute() {
        activity.adapter.apply {
            this.items = otherItems
            notifyDataSetChanged()
        }
        activity.setLoading(false)
    }

}
