/*
 * Reads categories through getCats with code 3 in the saved category sort order, then switches to
 * the main thread to show them in the picker's list.
 */
package app.ui.handlers

import com.evrevo.xtreamplayeranddownloader.multiscreen.PickActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesCoroutine(private val activity: PickActivity) {

    suspend fun execute() {
        val db = activity.dao
        val managerValue = activity.getPrefs().getCategorySort()
        val items = db.getCats(3, managerValue)
        withContext(Dispatchers.Main) { UpdateOtherItemsCoroutine(activity, items).execute() }
    }
}
