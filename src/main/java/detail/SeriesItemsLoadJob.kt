package detail

import app.detail.SeriesCategoryVisibilityCoroutine
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the series grid's items in the "Sort" setting's series order (seriesItemsOrder), hands them
 * to the adapter, then shows the grid or the empty-list placeholder on the main thread.
 * [completion] is the launcher's continuation slot and is not used.
 */
class SeriesItemsLoadJob(val activity: SeriesCategoryInfoActivity, val completion: Any?) : suspend () -> Unit {

    override suspend fun invoke() {
        val series = activity.dao.getSeries(activity.args.categoryId, activity.prefs.seriesStreamId())
        activity.items = series
        activity.adapter.setItems(series, false)
        withContext(Dispatchers.Main) { SeriesCategoryVisibilityCoroutine(activity, null).invoke(this, null) }
    }
}
