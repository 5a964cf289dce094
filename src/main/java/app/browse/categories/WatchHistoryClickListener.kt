/*
 * Routes clicks on the watch history screen by action code. 0 goes back, 1 asks to clear movie
 * history, 2 asks to clear series history, and every other value asks to clear TV history. Each
 * clear starts from the confirm dialog's callback in an IO coroutine, and that job recreates the
 * activity at the end.
 */
package app.browse.categories

import android.view.View
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchHistoryClickListener(
    private val activity: WatchHistoryActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val title = activity.getString(R.string.clear_history)
                val msg = activity.getString(R.string.delete_all_movie_history)
                AppUtils.showConfirmDialog(activity, title, msg) {
                    // The database work is launched on IO, and the job itself switches back to
                    // Main for recreate.
                    CoroutineScope(Dispatchers.IO).launch { clearMovieHistory(activity) }
                }
            }

            2 -> {
                val title = activity.getString(R.string.clear_history)
                val msg = activity.getString(R.string.delete_all_series_history)
                AppUtils.showConfirmDialog(activity, title, msg) {
                    CoroutineScope(Dispatchers.IO).launch { clearSeriesHistory(activity) }
                }
            }

            // Because else catches every code not listed, an unknown action such as 5 shows the TV
            // dialog.
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                val title = activity.getString(R.string.clear_history)
                val msg = activity.getString(R.string.delete_all_tv_history)
                AppUtils.showConfirmDialog(activity, title, msg) {
                    CoroutineScope(Dispatchers.IO).launch { clearTvHistory(activity) }
                }
            }
        }
    }
}
