/*
 * Appends a page of streams to the channel adapter of ChannelListFragment2 and stores nextIndex
 * under the fragment's lock, after stopping any scroll on the list.
 */
package app.player

import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream

suspend fun updateChannelList(
    fragment: ChannelListFragment2,
    newStreams: ArrayList<LiveTvStream>,
    nextIndex: Int
) {
    try {
        (fragment.binding.titleText as RecyclerView).stopScroll()
        val oldItems = ArrayList(fragment.channelAdapter.items)
        // Skip a page whose first item is already the last one shown
        if( oldItems.isEmpty() || newStreams.isEmpty() || (oldItems.last() as LiveTvStream).streamId != newStreams.first().streamId) {
            oldItems.addAll(newStreams)
            synchronized(fragment.lock) {
                fragment.nextIndex = nextIndex
            }
            fragment.channelAdapter.updateList(oldItems, true)
        }
    } catch (e: Exception) {
    }
}
