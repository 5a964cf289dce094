/*
 * Loads the current category's channels through the DAO in the saved channel order, then passes
 * them to AudioSyncDialog on the main thread.
 */
package app.ui.handlers

import com.evrevo.xtreamplayeranddownloader.multiscreen.PickActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTvsCoroutine(private val activity: PickActivity) {

    suspend fun execute() {
        val db = activity.dao
        val cat = activity.categoryId
        val managerValue = activity.getPrefs().getChannelSort()
        val items = db.getTvs(cat, managerValue)
        withContext(Dispatchers.Main) { AudioSyncDialog(activity, items).execute() }
    }
}
