package app.listeners

import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity

/**
 * The background step after the watch-history switch (SettingsToggleListener kind 18): with history
 * turned off, the watched marks are cleared so the continue-watching rows empty.
 */
class SubtitleLoadState(val activity: SettingsActivity, val continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!activity.prefStore().isWatchHistoryEnabled()) {
            activity.dao.clearWatchHistoryMovies(0)
            activity.dao.clearWatchHistorySeries(0)
            activity.dao.clearWatchHistoryTVs(0)
        }
    }
}
