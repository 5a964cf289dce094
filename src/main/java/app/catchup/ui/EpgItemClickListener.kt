/*
 * Handles a tap on one programme listing. It decodes the listing's Base64 title and asks the
 * shared playlist for a time-shift link built from the adapter's current stream and the listing.
 * Mode 0 opens the catchup player activity with the title and link as extras. Any other mode hands
 * both to the action launcher through an episode click handler.
 */
package app.catchup.ui

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import app.media.util.ActionLauncher
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.catchup.CatchupExoPlayerActivity
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import kotlin.jvm.internal.Ref
import unnamed.EpisodeClickHandler

class EpgItemClickListener(
    val item: Epg_listings,
    val adapter: MultiTypeAdapter,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val title = String(Base64.decode(item.title, Base64.DEFAULT))
                // The link is null when the adapter holds no stream. A stream that is not a
                // LiveTvStream fails the cast and throws.
                val u = (adapter.stream as LiveTvStream?)?.let { stream ->
                    App.playlist!!.getTimeShiftStream(stream, item)
                }
                view!!.context.startActivity(Intent(view.context, CatchupExoPlayerActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString("title", title)
                        putString("link", u)
                    })
                })
            }
            else -> {
                val title = String(Base64.decode(item.title, Base64.DEFAULT))
                val u = (adapter.stream as LiveTvStream?)?.let { stream ->
                    App.playlist!!.getTimeShiftStream(stream, item)
                }
                ActionLauncher.launch(view!!.context, EpisodeClickHandler(u, Ref.ObjectRef<String>().apply { element = title }, view))
            }
        }
    }
}
