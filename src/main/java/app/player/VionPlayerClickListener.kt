/*
 * A click listener for VionPlayerActivity whose type picks the action. The actions are: unlock the
 * screen; open the channel-list, track or playback-controls dialog; step to the previous or next
 * episode; or enter picture-in-picture. Each dialog gets the activity's media player through a
 * WeakReference, which is null when there is no player, and is shown on the activity's fragment
 * manager.
 */
package app.player

import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.vionPlayer.AudioSyncPopup
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import java.lang.ref.WeakReference
import app.media.util.ChannelUtils

class VionPlayerClickListener(private val activity: VionPlayerActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // postValue delivers false to the lock observers on the main thread.
            0 -> activity.isLocked.postValue(false)
            1 -> {
                val manager = activity.supportFragmentManager
                val dialog = ChannelListFragment()
                val player = activity.mediaPlayer

                // The dialog's callback opens an AudioSyncPopup bound to the same player, the
                // current play URL and the preferences.
                dialog.callback = { AudioSyncPopup().also { it.setPlayer(player, activity.getPlayUrl(), activity.prefs()) }.show(manager, "3") }
                dialog.playerRef = player?.let { WeakReference(it) }
                dialog.show(manager, "2")
            }

            2 -> {
                val manager = activity.supportFragmentManager
                val dialog = TrackSheetFragment()
                val player = activity.mediaPlayer

                dialog.playerRef = player?.let { WeakReference(it) }
                // Type 3 of VionPlayerUpdater forwards the clicked track view to activity.onClick.
                dialog.trackCallback = VionPlayerUpdater(activity, 3)
                dialog.show(manager, "2")
            }

            3 -> {
                val manager = activity.supportFragmentManager
                val dialog = PlaybackControlsDialog()
                val player = activity.mediaPlayer

                dialog.playerRef = player?.let { WeakReference(it) }
                dialog.playerViewModel = activity.preferenceStore

                dialog.show(manager, "1")

            }

            4 -> {
                // At position 0 the click does nothing.
                if (activity.position - 1 >= 0) {
                    activity.position -= 1
                    activity.playEpisode()
                }
            }

            5 -> {
                // For example, with 5 episodes, position 3 moves to 4; at position 4 the
                // end-of-series message is shown instead.
                if (activity.position + 1 < activity.episodes.size) {
                    activity.position += 1
                    activity.playEpisode()
                } else if (activity.position + 1 == activity.episodes.size) {
                    ChannelUtils.showMessage(
                        activity,
                        activity.getString(R.string.end_of_series)
                    )
                }
            }

            else -> {
                // Every type above 5 lands here.
                VionPlayerActivity.enterPipMode(activity)
            }
        }
    }
}
