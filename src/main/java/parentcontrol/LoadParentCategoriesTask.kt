/*
 * Loads the parental-control categories for types 1, 2 and 3 from the local database, then hands
 * the three lists and their adapters to ChannelWindowLoadJob on the main thread.
 */
package parentcontrol

import app.adapters.SettingTabAdapter
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadParentCategoriesTask(
    activity: ParentControlActivity,
    categoryMovieAdapter: SettingTabAdapter,
    categorySerieAdapter: SettingTabAdapter,
    categoryTvAdapter: SettingTabAdapter
) {
    // The queries run in the caller's coroutine context; only the hand-off switches to Main.
    val dao = LocalDb.dao(activity)
    val categoryMovie = dao.getCatsParental(1)
    val categorySerie = dao.getCatsParental(2)
    val categoryTv = dao.getCatsParental(3)
    withContext(Dispatchers.Main) {
        ChannelWindowLoadJob(
            categoryMovieAdapter,
            categoryMovie,
            categorySerieAdapter,
            categorySerie,
            categoryTvAdapter,
            categoryTv
        )
    }
}
