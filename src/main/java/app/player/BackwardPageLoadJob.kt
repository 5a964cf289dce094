/*
 * Prepends the previous block of up to 40 streams to a ChannelListFragment2's channel list,
 * counting back from the start index held in pageSize, and keeps the visible row in place.
 */
package app.player

import androidx.recyclerview.widget.LinearLayoutManager
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * For example, pageSize 100 takes items 60 to 99, and pageSize 25 takes items 0 to 24. The load is
 * skipped if the page's last streamId already heads the list. isRefreshing is cleared in finally,
 * so a skipped or failed load never blocks the next one.
 */
suspend fun BackwardPageLoadJob(items: List<LiveTvStream>, fragment: ChannelListFragment2) { try { val newStart = maxOf(0, fragment.pageSize - 40); val newPage = ArrayList(items.subList(newStart, fragment.pageSize)); withContext(Dispatchers.Main) { try { val layoutManager = fragment.binding.channelRecycler.layoutManager as? LinearLayoutManager; fragment.binding.channelRecycler.stopScroll(); val topPos = layoutManager?.findFirstVisibleItemPosition() ?: 0; val topView = layoutManager?.findViewByPosition(topPos); val offset = topView?.top ?: 0; val currentList = ArrayList(fragment.channelAdapter.items); if (currentList.isNotEmpty() && newPage.isNotEmpty()) { if ((currentList.first() as LiveTvStream).streamId == newPage.last().streamId) { return@withContext } }; currentList.addAll(0, newPage); synchronized(fragment.lock) { fragment.pageSize = newStart }; fragment.channelAdapter.updateList(currentList, true); fragment.binding.channelRecycler.post(ScrollRunnable(layoutManager, topPos, newPage, offset)) } catch (e: Exception) { /* ignore */ } } } finally { synchronized(fragment.lock) { fragment.isRefreshing = false } } }
