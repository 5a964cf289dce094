/*
 * Plays a channel by number. If the number is in the activity's streamItems, that row is selected.
 * Otherwise the local database is searched, a message is shown, ChannelState is updated and
 * LiveStreamTask starts playback.
 */
package app.player

import app.media.util.ShowMessageCoroutine
import app.state.ChannelState
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Numbers are compared as strings, so "07" does not match num 7. A null streamItems goes straight
 * to the database. Messages are launched without being awaited, and ChannelState.index is reset to
 * 0.
 */
suspend fun PlayChannelByNumberJob(activity: TVPlayerLayout1Activity, channelNumber: String) { val existingItemIndex = activity.streamItems?.indexOfFirst { it.num?.toString() == channelNumber }; if (existingItemIndex != null && existingItemIndex != -1) { withContext(Dispatchers.Main) { SelectItemTask(activity, existingItemIndex, null).invokeSuspend(Unit) }; return }; val channel = LocalDb.dao(activity).getTVByNum(channelNumber); if (channel == null) { val notFoundMessage = activity.getString(R.string.numb_not_found, channelNumber); CoroutineScope(Dispatchers.Main).launch { ShowMessageCoroutine(activity, notFoundMessage) }; return }; val playingMessage = activity.getString(R.string.playing_channel_number_message, channel.name); CoroutineScope(Dispatchers.Main).launch { ShowMessageCoroutine(activity, playingMessage) }; channel.categoryId?.let { ChannelState.categoryId = it }; channel.num?.let { ChannelState.number = it }; ChannelState.index = 0; withContext(Dispatchers.Main) { LiveStreamTask(activity, channelNumber, channel, null).invokeSuspend(Unit) } }
