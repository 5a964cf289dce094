package app.detail

import android.text.Editable
import android.text.TextWatcher
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Text watchers by [kind]; [target] is cast to the screen that kind expects. Kind 1 searches the
 * series grid. Kinds 5 (single stream) and 6 (M3U URL) clear the URL field's error mark once the
 * URL is edited.
 */
class ChannelWindowLoadJob(val target: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> {
                // The series grid's search: each edit cancels the previous search.
                val activity = target as SeriesCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch { SeriesSearchCoroutine(activity, s.toString()).execute() }
            }
            5 -> (target as Add1StreamActivity).binding.inputField.error = null
            6 -> (target as AddUrlActivity).binding.inputField.error = null
        }
    }
}
