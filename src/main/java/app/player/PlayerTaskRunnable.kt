/*
 * One Runnable runs one of three jobs on the activity, chosen by taskId. 0 refreshes the seek bar.
 * 1 scrolls the channel list to ChannelState.pendingIndex and focuses that row. Any other id
 * writes the recording timer and reposts itself every second. The scroll job works only in the
 * all-channels category, where it turns the global index into an adapter position by subtracting
 * previousCount.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import app.state.ChannelState

class PlayerTaskRunnable(
    private val activity: TVPlayerLayout1Activity,
    private val taskId: Int,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 ->{ activity.updateSeekBar() }
            1-> {

                try {
                    // getOrNull makes a stale categoryIndex give null, and so no scroll, instead
                    // of an exception.
                    val category = activity.categories.getOrNull(activity.categoryIndex)

                    val scrollIndex =
                        if (category?.categoryId == ChannelState.ALL_CATEGORY_ID) {

                            val listIndex = ChannelState.pendingIndex

                            if (listIndex < 0) {
                                -1
                            } else {
                                // If item is inside previous region it can't be scrolled to
                                if (listIndex < activity.previousCount) {
                                    -1
                                } else {

                                    // Example: pendingIndex 75 with previousCount 50 and
                                    // loadedCount 100 gives adapter position 25. A pendingIndex of
                                    // 120 is past loadedCount and gives -1.
                                    val local = listIndex - activity.previousCount

                                    if (listIndex < activity.loadedCount) {
                                        local
                                    } else {

                                            -1


                                    }
                                }
                            }
                        } else {
                            -1
                        }

                    // Scrolls only while the controls are hidden and the position lies inside the
                    // adapter's current items.
                    if (scrollIndex >= 0 && activity.controlsVisible.value == false &&
                        scrollIndex < activity.pagingAdapter.items.size) {
                        // 1. Scroll to the position instantly so the view is attached
                        activity.binding.channelList.scrollToPosition(scrollIndex)

                        // 2. Immediately find the view and request focus
                        activity.binding.channelList.findViewHolderForAdapterPosition(scrollIndex)?.itemView?.requestFocus()

                    }
                } catch (e: Throwable) {
                }

            }else ->{
                // Elapsed time is measured from recordStartTime on every tick, so a late tick does
                // not build up drift. The same instance reposts itself, so the loop runs until it
                // is removed from uiHandler.
                val currentTime= System.currentTimeMillis()
                val duration=(currentTime-activity.recordStartTime)/1000
                val h = duration / 3600
                val m = (duration % 3600) / 60
                val s = duration % 60
                // Example: 3725 seconds elapsed gives 01:02:05.
                val timeString = String.format("Recording.. %02d:%02d:%02d", h, m, s)
                activity.binding.recordingText.text = timeString

                // Schedule next update in 1 second
                activity.uiHandler.postDelayed(this, 1000L)}
        }
    }
}
