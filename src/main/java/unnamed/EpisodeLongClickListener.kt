package unnamed

import android.view.View

/** Long press on an episode's download button: consumed, so it neither starts a download nor reaches the row. */
class EpisodeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
