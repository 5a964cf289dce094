package app.player

import app.ads.AdsHelper

// Type 0 scrolls the category list; any other type scrolls the channel list and shows the ad once
class ScrollAndShowAdRunnable(private val fragment: ChannelListFragment2, private val position: Int, private val operationType: Int) : Runnable {
    override fun run() {
        if (operationType == 0) {
            fragment.binding.categoryRecycler.scrollToPosition(position)
        } else {
            fragment.binding.channelRecycler.scrollToPosition(position)

            // isPaused is set once the ad is shown, so later runs only scroll.
            if (!fragment.isPaused) {

                // Without a context or itemAdapter the flag stays unset, and a later run tries
                // again.
                fragment.context?.let { ctx -> fragment.itemAdapter?.let { adapter -> AdsHelper.show(ctx, adapter, fragment.binding.adContainer); fragment.isPaused = true } }
            }
        }
    }
}
