package app.detail

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.player.DelayedCategoryLoader
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screens' text watchers by [kind]; [target] is cast to the screen that kind expects (the code
 * also names this class SearchTextWatcher and SearchWatcher). Kinds 0 (movie grid) and 2 (live
 * category screen) list the items whose name contains the text, ignoring case (an empty text shows
 * them all). Kind 1 searches the series grid. Kinds 3 and 4 filter the radio countries and stations
 * by name, ignoring case. Kinds 5 (single stream) and 6 (M3U URL) clear the URL field's error mark
 * once the URL is edited. Kind 7 is the search of the live player's layout 1: a second after the
 * edit the channels whose name or number contain the text are listed (an empty text lists the
 * category again). Each search edit cancels the previous search.
 */
class ChannelWindowLoadJob(val target: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val query = s?.toString()?.lowercase() ?: ""
                val activity = target as MovieCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch {
                    val found = ArrayList<Any>()
                    activity.items.forEach { if ((it as MovieStream).name?.lowercase()?.contains(query) == true) found.add(it) }
                    withContext(Dispatchers.Main) { MovieCategoryLoadCoroutine(activity, found, null).invoke(this, null) }
                }
            }
            1 -> {
                // The series grid's search: each edit cancels the previous search.
                val activity = target as SeriesCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch { SeriesSearchCoroutine(activity, s.toString()).execute() }
            }
            2 -> {
                val query = s?.toString()?.lowercase() ?: ""
                val activity = target as TvsCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch {
                    val found = ArrayList<Any>()
                    activity.items.forEach { if ((it as LiveTvStream).name?.lowercase()?.contains(query) == true) found.add(it) }
                    withContext(Dispatchers.Main) { TvsCategoryLoadCoroutine(activity, found, null).invoke(this, null) }
                }
            }
            3 -> {
                val text = s?.toString()?.trim() ?: ""
                val activity = target as RadioCatsActivity
                val all = activity.pendingItems ?: return
                activity.countryAdapter.setItems(all.filter { it.name.contains(text, true) })
            }
            4 -> {
                val text = s?.toString()?.trim() ?: ""
                val activity = target as StationsActivity
                val all = activity.stations ?: return
                val shown = ArrayList(all.filter { it.name?.contains(text, true) == true })
                activity.K = shown
                activity.stationAdapter.setItems(shown)
            }
            5 -> (target as Add1StreamActivity).binding.inputField.error = null
            6 -> (target as AddUrlActivity).binding.inputField.error = null
            7 -> {
                val activity = target as TVPlayerLayout1Activity
                activity.searchJob?.cancel()
                activity.searchJob = activity.lifecycleScope.launch { DelayedCategoryLoader(activity, s?.toString().orEmpty())() }
            }
        }
    }
}
