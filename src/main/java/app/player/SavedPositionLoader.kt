/*
 * Reads the saved playback time on the IO dispatcher and posts it, possibly null, to the
 * activity's duration LiveData for observers on the main thread.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedPositionLoader(private val activity: VionPlayerActivity) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            QueryPlayerTimeTask(activity, null).invokeSuspend(Unit) as Long?
        }
        activity.duration.postValue(result)
    }
}
