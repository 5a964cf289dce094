/*
 * Starts VionPlayerActivity either for a single stream or for one episode of a series, passing the
 * playback details as extras through AppUtils.launchActivity. When the context is null, both
 * methods do nothing. A single stream is sent with local false and an empty tmdb_id.
 */
package app.player

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.database.EpisodesSerializer
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import app.media.util.AppUtils

object PlayerLauncher {
    fun launchStream(
        context: Context?,
        name: String?,
        playUrl: String?
    ) {
        if (context != null) {
            AppUtils.launchActivity(
                context,
                VionPlayerActivity::class.java,
                Pair("local", false),
                Pair("name", name),
                Pair("url", playUrl),
                Pair("tmdb_id", "")
            )
        }
    }

    fun launchSeries(
        context: Context?,
        seriesName: String,
        seasonName: String,
        list: ArrayList<*>,
        position: Int,
        tmdbId: String
    ) {
        if (context != null) {
            // The season flag and position select the episode to play from the list, which
            // EpisodesSerializer.toBundle turns into a bundle added under an empty key.
            AppUtils.launchActivity(
                context,
                VionPlayerActivity::class.java,
                Pair("local", false),
                Pair("name", seriesName),
                Pair("name_season", seasonName),
                Pair("season", true),
                Pair("position", position),
                Pair("tmdb_id", tmdbId),
                Pair("", EpisodesSerializer.toBundle(list))
            )
        }
    }
}
