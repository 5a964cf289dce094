package app.player

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pages the live player's channel list (kind 1): scrolled to its end, the next 40 channels of the
 * category are appended (loadNextPage); scrolled to its top while earlier channels are left out
 * (pageSize > 0), the 40 before are prepended (BackwardPageLoadJob).
 */
class ChannelListScrollListener(private val fragment: ChannelListFragment2, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            fragment.loadNextPage()
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            val items = fragment.pendingItems ?: return
            synchronized(fragment.lock) {
                if (fragment.isRefreshing || fragment.pageSize <= 0) return
                fragment.isRefreshing = true
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) { BackwardPageLoadJob(items, fragment) }
        }
    }
}
