package app.media.util

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TvRowAdapter
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram

/**
 * Shows a channel's current programme (MyModificationsHelper.getProgram's result) on its row: the
 * title and how far it has run. Kind 0 is a channel poster of TvRowAdapter; any other kind is a row
 * of the live player's channel list (item_live_channel: tv_program and pb_epg).
 */
class ProgramCallback(val kind: Int, val prefs: PreferenceStore, val holder: RecyclerView.ViewHolder) : (EPGProgram) -> Unit {

    override fun invoke(program: EPGProgram) {
        val name: TextView
        val bar: ProgressBar
        when (kind) {
            0 -> {
                val binding = (holder as TvRowAdapter.Holder).binding
                name = binding.tvProgramName
                bar = binding.pbProgress
            }
            else -> {
                name = holder.itemView.findViewById(R.id.tv_program)
                bar = holder.itemView.findViewById(R.id.pb_epg)
            }
        }
        val start = program.start * 1000L
        val stop = program.stop * 1000L
        // The guide's clock: the user's EPG time shift ("timeShiftHours"/"timeShiftMinutes") is added.
        val shift = (prefs.getTimeOffsetHours().toLongOrNull() ?: 0L) * 3_600_000L +
            (prefs.getTimeOffsetMinutes().toLongOrNull() ?: 0L) * 60_000L
        val now = System.currentTimeMillis() + shift
        // More than 30 s past its end the programme is stale: the bar is zeroed and no name shown.
        if (now > stop + 30_000L || stop <= start) {
            bar.progress = 0
            name.text = ""
            return
        }
        bar.progress = ((now - start).coerceAtLeast(0L).toDouble() / (stop - start) * 100).toInt()
        name.text = program.title
        bar.visibility = View.VISIBLE
        name.visibility = View.VISIBLE
    }
}
