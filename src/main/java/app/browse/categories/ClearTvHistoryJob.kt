/*
 * Clears TV watch history in the database and calls MyModificationsHelper.update with 3. It then
 * recreates the activity on the main thread.
 */
package app.browse.categories

import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearTvHistory(activity: WatchHistoryActivity) {
    activity.database.clearWatchHistoryTVs(0)
    MyModificationsHelper.update(activity, 3)
    withContext(Dispatchers.Main) { activity.recreate() }
}
