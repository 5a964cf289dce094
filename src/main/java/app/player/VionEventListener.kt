package app.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

/**
 * The movie player's libVLC events: the VionPlayerActivity branch of app.listener.DispatchListener
 * (which waits out of the build on its library branches), under the activity's own names:
 * isReady is the loading indicator's input, isBuffering the failure flag, currentPosition carries
 * the length and duration the time (see the observers in VionPlayerActivity.onCreate).
 */
class VionEventListener(private val activity: VionPlayerActivity) : MediaPlayer.EventListener {

    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Buffering -> activity.isReady.postValue(true)
            MediaPlayer.Event.Playing -> {
                activity.isPlaying.postValue(true)
                activity.currentPosition.postValue(activity.mediaPlayer?.getLength())
            }
            MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> activity.isPlaying.postValue(false)
            MediaPlayer.Event.EndReached -> {
                activity.isReady.postValue(false)
                activity.isPlaying.value = false

                // autoPlayNext counts as on when the preference was never stored.
                // Advancing only happens while the next button is visible.
                val autoPlayNext = activity.prefs().sharedPreferences.getBoolean("autoPlayNext", true)
                if (autoPlayNext && activity.binding.includedBinding.nextEpisodeButton.visibility == View.VISIBLE) {
                    activity.binding.includedBinding.nextEpisodeButton.performClick()
                } else {
                    // Without a next item, the current media is set again and the play
                    // icon restored, instead of advancing.
                    activity.mediaPlayer?.let { val media = it.getMedia(); it.setMedia(media); media?.release() }
                    activity.binding.includedBinding.playPauseButton.setImageResource(2131231374)
                }
            }
            MediaPlayer.Event.EncounteredError -> activity.isBuffering.postValue(true)
            MediaPlayer.Event.TimeChanged -> {
                if (activity.isReady.value != false) activity.isReady.postValue(false)

                val now = System.currentTimeMillis()
                // Zero marks the first tick, which saves at once. After that saves are at
                // least 800 ms apart.
                if (activity.lastProgressUpdate == 0L || (now - activity.lastProgressUpdate >= 800L)) {
                    activity.lastProgressUpdate = now
                    activity.lifecycleScope.launch { SavedPositionLoader(activity)() }
                }

                if (!activity.isControlsPending) {
                    activity.controlsHideHandler().postDelayed(HideControlsRunnable(activity, 0), 10_000L)
                    activity.isControlsPending = true
                }

                if (!activity.trackInfoShown && (now - activity.lastTrackInfoCheck >= activity.checkInterval)) {
                    activity.lastTrackInfoCheck = now
                    val track = activity.mediaPlayer?.getCurrentVideoTrack()
                    val width = track?.width
                    val height = track?.height
                    if (width != null && width != 0 && height != null && height != 0) {
                        TrackInfoHelper.showTrackInfo(activity.mediaPlayer, activity.binding.includedBinding.videoInfo)
                        activity.trackInfoShown = true
                    }
                }
            }
            // Length is reported both on Playing and here, so a length that is known only
            // later still reaches the duration text.
            MediaPlayer.Event.LengthChanged -> activity.currentPosition.postValue(activity.mediaPlayer?.getLength())
            else -> {}
        }
    }
}
