/*
 * After a 100 ms pause, requests EPG data for currentStream, which must be non-null. It uses the
 * Xtream direct-EPG URL by stream id, or otherwise the local database by epgChannelId, and reports
 * through TvEpgUpdater with mode 3 or 4.
 */
package app.player

import app.api.ApiClient
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.delay

suspend fun TVPlayerLayout1Activity.loadEpgAfterDelay() {
    delay(100)
    if (prefs.isXtream()) {
        ApiClient.fetchEpg(
            this@loadEpgAfterDelay,
            playlist.getStreamDirectEPGUrl(checkNotNull(currentStream).streamId.toString()),
            TvEpgUpdater(this@loadEpgAfterDelay, 3)
        )
    } else {
        LocalDb.getEPGPrograms(this@loadEpgAfterDelay, checkNotNull(currentStream).epgChannelId, TvEpgUpdater(this@loadEpgAfterDelay, 4))
    }
}
