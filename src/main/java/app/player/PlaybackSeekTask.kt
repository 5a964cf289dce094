/*
 * Runs the seek task for the given position on the IO dispatcher and suspends until it finishes,
 * passing null as its continuation argument.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackSeekTask(private val activity: VionPlayerActivity,  private val position: Long) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SeekPlayerTask(activity, position, null).invokeSuspend(Unit)
        }
    }
}
