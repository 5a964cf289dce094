package app.ui.handlers

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.multiscreen.PickActivity

/** The channels LoadTvsCoroutine read replace the picker's rows; callers run it on the main dispatcher. */
class AudioSyncDialog(val activity: PickActivity, val channels: List<LiveTvStream>) {

    suspend fun execute() {
        activity.adapter.apply {
            items = channels
            notifyDataSetChanged()
        }
        activity.setLoading(false)
    }
}
