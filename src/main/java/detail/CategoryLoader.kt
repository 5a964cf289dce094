package detail

import app.detail.TvsCategoryVisibilityCoroutine
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the live category screen's channels in the "Sort" setting's channel order (tvsItemsOrder),
 * then shows them and the empty-list placeholder on the main thread. [completion] is the launcher's
 * continuation slot and is not used.
 */
class CategoryLoader(val activity: TvsCategoryInfoActivity, val completion: Any?) : suspend () -> Unit {

    override suspend fun invoke() {
        val streams = activity.dao.getTvs(activity.navArgs().categoryId, activity.prefs.liveStreamId())
        withContext(Dispatchers.Main) {
            activity.items = streams
            activity.adapter.setItems(streams, false)
            TvsCategoryVisibilityCoroutine(activity, null).invoke(this, null)
        }
    }
}
