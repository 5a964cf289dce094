/*
 * Cancels queued list-handler work, then posts ScrollAndShowAdRunnable for the position; errors
 * are ignored.
 */
package app.player

fun ChannelListFragment2.clearRecyclerCallbacks(position: Int) {
    runCatching {
        binding.recyclerView.handler.removeCallbacksAndMessages(null)
        binding.recyclerView.post(ScrollAndShowAdRunnable(this, position, 1))
    }
}
