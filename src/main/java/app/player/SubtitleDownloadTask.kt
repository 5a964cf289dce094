/*
 * Fetches subtitles for the current title, for premium users only, using the same steps as the
 * episode task but without season or episode. It empties or creates the subtitle directory and
 * builds a language list with English as a fallback. It then hands the request to the shared
 * subtitle loader with the player.
 */
package app.player

import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

class SubtitleDownloadTask(private val activity: VionPlayerActivity) {
    suspend operator fun invoke() {
        if (!activity.preferenceStore().isPremium()) {
            return
        }
        val subtitleDirectory = activity.subtitleDir
        if (subtitleDirectory != null && subtitleDirectory.exists()) {
            for (item in activity.subtitleDir?.listFiles().orEmpty()) {
                item.delete()
            }
        }else{
            activity.subtitleDir?.mkdir()
        }
        val language = activity.preferenceStore().language().let { primaryLanguage ->
            if (primaryLanguage != "en") "$primaryLanguage,en" else primaryLanguage
        }

        // Returns without a request when no TMDB id is known, by which point the directory has
        // already been emptied.
        if (activity.tmdbId.isNullOrEmpty()) {
            return
        }

        val apiUrl =
            "http://203.0.113.10/capsub-v3-multilang.php?language=" + language + "&id=" + activity.tmdbId
        ChannelUtils.mediaUtils.loadSubtitles(
            activity,
            apiUrl,
            activity.subtitleDir,
            activity.mediaPlayer,
        )
    }
}
