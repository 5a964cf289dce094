/*
 * Reacts to a channel pick in the TV player. For action zero it makes the chosen stream current,
 * then plays it on a connected cast device or locally. After that it refreshes the EPG, stores the
 * selection in ChannelState and asks for prefetch near the pick. Any other action id only toggles
 * the controls.
 */
package app.player

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.StreamCallback
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine
import app.state.ChannelState
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements a three-argument function type so it can be passed where a list callback is expected,
 * and actionId fixes the behaviour once at construction.
 */
class ChannelSelectHandler(private val activity: TVPlayerLayout1Activity, private val actionId: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The casts throw ClassCastException on other types, so callers must pass the stream list,
        // an Int index and a String category id in that order.
        @Suppress("UNCHECKED_CAST") val streams = p1 as List<LiveTvStream>; val position = p2 as Int; val categoryId = p3 as String


        when (actionId) {
            0 -> {

                    // Out-of-range positions, including -1, are ignored, so no state is touched.
                    if (position > -1 && position < streams.size) {
                        val stream = streams[position]
                        activity.currentStream = stream

                        // A missing cast context or session counts as not connecting.
                        val isConnecting = activity.castContext?.sessionManager?.currentCastSession?.isConnecting ?: false
                        if (isConnecting) {
                            val message = activity.getString(2131951716)
                            // The message is shown on the main dispatcher in a new scope that is
                            // not tied to the activity lifecycle.
                            CoroutineScope(Dispatchers.Main).launch {
                                ShowMessageCoroutine(activity, message)
                            }
                        } else {
                            val isConnected = activity.castContext?.sessionManager?.currentCastSession?.isConnected ?: false
                            if (isConnected) {
                                activity.playlist().getTVPlayUrlChromeCast(
                                    activity.preferenceStore(),
                                    stream,
                                    StreamCallback(4, stream, activity)
                                )
                                // Failures in the name display or the watch-history write are
                                // caught, so they cannot stop the rest of the selection steps
                                // below.
                                runCatching {
                                    activity.showChannelName(stream)
                                    if (activity.preferenceStore().isWatchHistoryEnabled()) {
                                        stream.watched = AppUtils.toWatchedTime(System.currentTimeMillis())
                                        MyModificationsHelper.update(activity, stream)
                                    }
                                }.onFailure { t ->
                                }
                            } else {
                                // Cancelling the previous job first means rapid picks leave only
                                // the latest stream starting locally.
                                activity.prefetchJob?.cancel()
                                activity.showChannelName(stream)
                                activity.prefetchJob = activity.lifecycleScope.launch {
                                    startPlayback(activity, stream)
                                }
                            }
                        }

                        activity.startEpgRefresh()

                        val total = activity.pagingAdapter.items.size
                        // Maps the position within the current page to an index into the full list
                        // by adding previousCount. For example, previousCount 50 and position 3
                        // give 53, and a position outside the paging adapter's items gives -1.
                        ChannelState.position = if (position in 0 until total) activity.previousCount + position else -1
                        ChannelState.categoryId = categoryId
                        // A stream without a number stores -1.
                        ChannelState.channelNumber = stream.num ?: -1
                        (activity.binding.statusBar.placeholder as ImageView).visibility = View.GONE

                        activity.isSeeking = false
                        activity.isLandscape = false
                        val nextStreamNum = activity.allStreams?.getOrNull(ChannelState.position)?.num ?: -1
                        val nextStreamName = activity.allStreams?.getOrNull(ChannelState.position)?.name.orEmpty()

                        //*****************///prefetch check
                        val lm = activity.binding.channelList.layoutManager
                        if (lm is LinearLayoutManager) {
                            // Prefetch runs only when the channel list uses a LinearLayoutManager.
                            activity. prefetchIfNeeded(position)
                        }
                    }

            }
            else -> {
                // Every non-zero action id lands here and ignores the arguments.
                activity.toggleControls()
            }
        }

    }
}
