package search

import android.text.Editable
import android.text.TextWatcher
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity

/**
 * The radio screens' search boxes: kind 3 filters RadioCatsActivity's loaded countries, kind 4
 * StationsActivity's stations, by name, ignoring case.
 */
class ChannelWindowLoadJob(val target: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim() ?: ""
        when (kind) {
            3 -> {
                val activity = target as RadioCatsActivity
                val all = activity.pendingItems ?: return
                activity.countryAdapter.setItems(all.filter { it.name.contains(text, true) })
            }
            else -> {
                val activity = target as StationsActivity
                val all = activity.stations ?: return
                val shown = ArrayList(all.filter { it.name?.contains(text, true) == true })
                activity.K = shown
                activity.stationAdapter.setItems(shown)
            }
        }
    }
}
