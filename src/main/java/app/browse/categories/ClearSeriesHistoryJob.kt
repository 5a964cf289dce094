/*
 * Clears series watch history in the database and calls MyModificationsHelper.update with 2. It
 * then recreates the activity on the main thread.
 */
package app.browse.categories

import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearSeriesHistory(activity: WatchHistoryActivity) {
    activity.database.clearWatchHistorySeries(0)
    MyModificationsHelper.update(activity, 2)
    withContext(Dispatchers.Main) { activity.recreate() }
}
