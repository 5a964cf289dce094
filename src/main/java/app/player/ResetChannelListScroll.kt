/*
 * Stops any running list scroll, then replaces the adapter's channels with the given list.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream

fun ChannelListFragment2.resetChannelListScroll(channels: ArrayList<LiveTvStream>) {
    binding.recyclerView.stopScroll()
    channelAdapter.updateList(channels, false)
}
