/*
 * Fetches subtitles for the current series episode, for premium users only. It checks the season
 * and episode numbers, then empties or creates the episode subtitle directory. It then builds a
 * request with the preferred language plus English and hands it to the shared subtitle loader
 * together with the player.
 */
package app.player

import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

class EpisodeSubtitleTask(private val activity: VionPlayerActivity) {
    suspend operator fun invoke() {
        if (!activity.preferenceStore().isPremium()) {
            return
        }
        // Missing or non-numeric season or episode values become -1 and end the task before any
        // files are touched.
        val season = activity.currentEpisode?.season?.toIntOrNull() ?: -1
        val episode = activity.currentEpisode?.episode_num?.toIntOrNull() ?: -1
        if (season == -1 || episode == -1) {
            return
        }
        val episodeSubtitleDir = activity.episodeSubtitleDir
        if (episodeSubtitleDir != null && episodeSubtitleDir.exists()) {
            for (item in activity.episodeSubtitleDir?.listFiles().orEmpty()) {
                item.delete()
            }
        } else {
            activity.episodeSubtitleDir?.mkdir()
        }
        // English is added as a second language unless it is already the primary one, so "fr"
        // becomes "fr,en".
        val language = activity.preferenceStore().language().let { primaryLanguage ->
            if (primaryLanguage != "en") "$primaryLanguage,en" else primaryLanguage
        }

        // This check comes after the directory has been emptied, so old subtitles are removed even
        // when no request follows.
        if (activity.tmdbId.isNullOrEmpty()) {
            return
        }

        val apiUrl =
            "http://203.0.113.10/capsub-v3-multilang.php?language=" + language + "&id=" + activity.tmdbId + "&season=" + season + "&episode=" + episode
        ChannelUtils.mediaUtils.loadSubtitles(
            activity,
            apiUrl,
            activity.episodeSubtitleDir,
            activity.mediaPlayer,
        )
    }
}
