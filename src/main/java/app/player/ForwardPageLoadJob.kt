/*
 * Takes the next block of up to 40 streams from nextIndex and passes it with the new end index to
 * updateChannelList on the main thread.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isPageLoading is cleared in finally, even on failure.
 */
suspend fun ForwardPageLoadJob(items: List<LiveTvStream>, fragment: ChannelListFragment2) { try { val newEnd = minOf(items.size, fragment.nextIndex + 40); val newPage = ArrayList(items.subList(fragment.nextIndex, newEnd)); withContext(Dispatchers.Main) { updateChannelList(fragment, newPage, newEnd) } } finally { synchronized(fragment.lock) { fragment.isPageLoading = false } } }
