package detail

import android.text.Editable
import android.text.TextWatcher
import app.detail.MovieCategoryLoadCoroutine
import app.detail.TvsCategoryLoadCoroutine
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search field of a category screen: each edit cancels the previous search and shows the
 * screen's items whose name contains the text, ignoring case (an empty text shows them all).
 * Kind 0 is the movie grid; any other kind is the live category screen.
 */
class SearchTextWatcher(val target: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.lowercase() ?: ""
        when (kind) {
            0 -> {
                val activity = target as MovieCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch {
                    val found = ArrayList<Any>()
                    activity.items.forEach { if ((it as MovieStream).name?.lowercase()?.contains(query) == true) found.add(it) }
                    withContext(Dispatchers.Main) { MovieCategoryLoadCoroutine(activity, found, null).invoke(this, null) }
                }
            }
            else -> {
                val activity = target as TvsCategoryInfoActivity
                activity.job?.cancel()
                activity.job = CoroutineScope(Dispatchers.IO).launch {
                    val found = ArrayList<Any>()
                    activity.items.forEach { if ((it as LiveTvStream).name?.lowercase()?.contains(query) == true) found.add(it) }
                    withContext(Dispatchers.Main) { TvsCategoryLoadCoroutine(activity, found, null).invoke(this, null) }
                }
            }
        }
    }
}
