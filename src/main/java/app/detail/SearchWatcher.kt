package app.detail

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.player.DelayedCategoryLoader
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.launch

/**
 * Kind 7: the search field of the live player's layout 1. Each edit cancels the previous search;
 * a second later the channels whose name or number contain the text are listed (an empty text
 * lists the category again).
 */
class SearchWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            7 -> {
                val activity = target as TVPlayerLayout1Activity
                activity.searchJob?.cancel()
                activity.searchJob = activity.lifecycleScope.launch { DelayedCategoryLoader(activity, s?.toString().orEmpty())() }
            }
        }
    }
}
