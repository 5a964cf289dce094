package app.player

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity

/**
 * Pages the channel list of the live player's layout 1 (kind 2) as it scrolls: near its end the
 * next page of the category is loaded, near its top the previous one (prefetchIfNeeded).
 */
class LayoutOneScrollListener(private val activity: TVPlayerLayout1Activity, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0) activity.prefetchIfNeeded(lm.findLastVisibleItemPosition())
        else if (dy < 0) activity.prefetchIfNeeded(lm.findFirstVisibleItemPosition())
    }
}
