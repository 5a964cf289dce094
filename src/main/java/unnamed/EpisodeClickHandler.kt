/*
 * Starts an episode download in one of two modes, chosen by the constructor. Because the fields
 * first and data hold different types in each mode, invoke casts them back for the branch it
 * takes. In mode 0 it first checks the "understoodMaxCons" flag in the adapter's preferences. If
 * the flag is unset, it only shows a warning dialog whose confirm goes to
 * ConnectionNoticeListener; otherwise it builds the play URL and a file name and calls
 * AppUtils.startDownload. Mode 1 downloads a given URL under a name held in a Ref.
 */
package unnamed

import android.view.View
import callbacks.CancelClickListener
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Episode
import dialog.AlertDialogBuilder
import app.adapter.DownloadRequest
import kotlin.jvm.internal.Ref
import app.ui.StringConcat
import app.media.util.AppUtils
import java.util.regex.Pattern

class EpisodeClickHandler : () -> Unit {
    /**
     * The constructors set only 0 or 1, and any value other than 0 takes the mode 1 branch.
     */
    val mode: Int
    /**
     * This holds the EpisodeAdapter in mode 0 and the alternative URL in mode 1.
     */
    val first: Any?
    val view: View
    /**
     * This holds the Episode in mode 0 and the ObjectRef with the file name in mode 1.
     */
    val data: Any?

    /** Mode 0: downloads [episode], or first asks the user to acknowledge the connection limit. */
    constructor(adapter: EpisodeAdapter, view: View, episode: Episode) {
        mode = 0
        this.first = adapter
        this.view = view
        this.data = episode
    }

    /** Mode 1: downloads [alternative] under the name held by [currentEpisode]. */
    constructor(alternative: String?, currentEpisode: Ref.ObjectRef<*>, view: View) {
        mode = 1
        this.first = alternative
        this.data = currentEpisode
        this.view = view
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val adapter = first as EpisodeAdapter
                val understood = adapter.prefsX.sharedPreferences.getBoolean("understoodMaxCons", false)
                // While the flag is unset, this click shows the dialog and starts no download.
                if (!understood) {
                    val builder = AlertDialogBuilder(view.context, 3)
                    builder.setTitleText(view.context.getString(R.string.warning))
                    builder.setContentText(view.context.getString(R.string.dontkonwlimt))
                    builder.setConfirmText(view.context.getString(R.string.dont_show_again))
                    builder.confirmClickListener = ConnectionNoticeListener(adapter)
                    builder.cancelClickListener = CancelClickListener(2)
                    builder.showCancel = true
                    builder.show()
                } else {
                    val episode = data as Episode
                    val id = episode.id
                    val ext = episode.container_extension
                    val downloadUrl = adapter.playlist.getEpisodePlayUrl(id, ext)
                    val showName = adapter.seriesName
                    val season = adapter.seasonName
                    val title = episode.title
                    // Titles that already carry a season/episode marker (flags 66 = CASE_INSENSITIVE | UNICODE_CASE)
                    // only get the series name in front when it is missing.
                    val filename = if (title != null && Pattern.compile("s\\d.*e\\d.*", 66).matcher(title).find()) {
                        if (title.contains(showName, true)) title else StringConcat.concat(showName, "_", title)
                    } else {
                        // With series "Show" and season "Season 1", title "Show S01E02" is kept as
                        // is, "S01E02 Pilot" becomes "Show_S01E02 Pilot", and "Pilot" becomes
                        // "Show_Season 1_Pilot"; a null title ends up as "null".
                        showName + "_" + season + "_" + title
                    }
                    val request = DownloadRequest(downloadUrl, filename)
                    val context = view.context
                    AppUtils.startDownload(request, context, "mTag")
                }
            }
            else -> {
                // A null URL ends the call without starting a download.
                val downloadUrl = first as String? ?: return
                val current = data as Ref.ObjectRef<*>
                // The name is read when invoke runs, so any change made to the Ref after
                // construction is used.
                val request = DownloadRequest(downloadUrl, current.element as String?)
                val context = view.context
                AppUtils.startDownload(request, context, "mTag")
            }
        }
    }
}
