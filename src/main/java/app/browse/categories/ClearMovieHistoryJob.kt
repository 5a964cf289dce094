/*
 * Clears movie watch history in the database and calls MyModificationsHelper.update with 1. It
 * then recreates the activity on the main thread.
 */
package app.browse.categories

import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearMovieHistory(activity: WatchHistoryActivity) {
    activity.database.clearWatchHistoryMovies(0)
    MyModificationsHelper.update(activity, 1)
    withContext(Dispatchers.Main) { activity.recreate() }
}
