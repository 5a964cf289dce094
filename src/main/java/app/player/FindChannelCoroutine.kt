/*
 * Resolves a typed channel number to something to play. It first searches the activity's loaded
 * channels, then asks the database, and otherwise falls back to ShowStreamToastTask with a null
 * third argument. The search and the database query run in the caller's coroutine context. Each
 * outcome switches to the main dispatcher before touching the activity, handing off to
 * SelectChannelCoroutine with the matching index or to ChannelPlayCoroutine with the fetched
 * stream.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindChannelCoroutine(private val activity: TVPlayerLayout2Activity, private val channelNumber: String) {
    suspend fun run() {
        // Initialize index; -1 means not found
        var index = -1
        for ((idx, stream) in activity.channels.withIndex()) {
            // Both sides are compared as strings, so a stream with a null num never matches; the
            // first match wins, e.g. channel "12" found at idx 3 yields index 3.
            if (stream.num?.toString() == channelNumber.toString()) {
                index = idx
                break
            }
        }
        if (index != -1) {
                withContext(Dispatchers.Main) {
                    val selectChannelCoroutine = SelectChannelCoroutine(activity, index)
                    selectChannelCoroutine.run()
                }

        } else {
            // If the channel is not in the current list, try to retrieve it from the database
            val dao = LocalDb.dao(activity)
            // Reached only when the loaded list has no match; a stream found here replaces the
            // whole list rather than being added to it.
            val stream = dao.getTVByNum(channelNumber)
            if (stream != null) {
                    withContext(Dispatchers.Main) {
                        val channelPlayCoroutine = ChannelPlayCoroutine(activity, stream)
                        channelPlayCoroutine.run()
                    }
            } else {
                    withContext(Dispatchers.Main) {
                        val showStreamToastTask = ShowStreamToastTask(activity, channelNumber, null)
                        showStreamToastTask.invokeSuspend(Unit)
                    }
            }
        }
    }
}
