package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes at most 40 items from nextIndex (80 of 100 gives 20); isPageLoading is cleared even when
 * this throws.
 */
private suspend fun ChannelListFragment.ForwardPageLoadJob(items: List<LiveTvStream>, fragment: ChannelListFragment) { try { val newEnd = minOf(items.size, fragment.nextIndex + 40); val newPage = ArrayList(items.subList(fragment.nextIndex, newEnd)); withContext(Dispatchers.Main) { ChannelWindowLoadJob(fragment, newPage, newEnd) } } finally { synchronized(fragment.lock) { fragment.isPageLoading = false } } }
