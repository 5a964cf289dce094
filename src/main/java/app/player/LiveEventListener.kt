package app.player

import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import org.videolan.libvlc.MediaPlayer

/**
 * The live player's libVLC events: the TVPlayerLayout2Activity branch (kind 26) of
 * app.listener.DispatchListener, which waits out of the build on its library branches, under the
 * activity's own names: isReady is the loading indicator's input (isBuffering there), isLoading the
 * failure flag (hasError there), includedBinding the controls.
 */
class LiveEventListener(private val activity: TVPlayerLayout2Activity) : MediaPlayer.EventListener {
    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Buffering -> {
                // Checking the current value first avoids posting an update for every repeated
                // Buffering or Playing event.
                if (activity.isReady.value != true) activity.isReady.postValue(true)
            }
            MediaPlayer.Event.Playing -> {
                if (activity.isPlaying.value != true) activity.isPlaying.postValue(true)
            }
            MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> activity.isPlaying.postValue(false)
            MediaPlayer.Event.EndReached -> {
                activity.isReady.postValue(false)
                activity.isPlaying.value = false
                // The current media is set again and played 2 s later, as a live stream that ended
                // is reconnected.
                activity.mediaPlayer?.let { val media = it.getMedia(); it.setMedia(media); media?.release() }
                activity.binding.includedBinding.playPauseButton.setImageResource(R.drawable.ic_play_arrow)
                activity.playerHandler().postDelayed(PlayerActionTask(activity, 0), 2000)
            }
            MediaPlayer.Event.EncounteredError -> activity.isLoading.postValue(true)
            MediaPlayer.Event.TimeChanged -> {
                if (activity.isReady.value != false) activity.isReady.postValue(false)
                if (activity.isLoading.value != false) activity.isLoading.postValue(false)

                // One hide task is queued per playback instead of one per tick.
                if (!activity.controlsHideScheduled) {
                    activity.controlsHandler().postDelayed(PlayerActionTask(activity, 1), 10_000L)
                    activity.controlsHideScheduled = true
                }

                val now = System.currentTimeMillis()
                // The track lookup runs at most once per checkInterval, until a track with a
                // non-zero width and height has been shown.
                if (!activity.trackInfoShown && (now - activity.lastTrackInfoCheck >= activity.checkInterval)) {
                    activity.lastTrackInfoCheck = now
                    val track = activity.mediaPlayer?.getCurrentVideoTrack()
                    if (track != null && track.width != 0 && track.height != 0) {
                        TrackInfoHelper.showTrackInfo(activity.mediaPlayer, activity.binding.includedBinding.videoInfo)
                        activity.trackInfoShown = true
                    }
                }

                if (!activity.resolutionShown && (now - activity.lastResolutionCheck >= activity.checkInterval)) {
                    activity.lastResolutionCheck = now
                    val width = activity.mediaPlayer?.getCurrentVideoTrack()?.width
                    // A width of 100 or less, or no track, hides the badge rather than showing a
                    // wrong resolution.
                    if (width != null && width > 100) {
                        val res = TrackInfoHelper.resolutionIcon(width)
                        activity.binding.includedBinding.resolutionIcon.setImageResource(res)
                        activity.binding.includedBinding.resolutionIcon.visibility = View.VISIBLE
                        // Checking goes on while only the SD badge could be shown.
                        if (res != R.drawable.sd_resolution) activity.resolutionShown = true
                    } else {
                        activity.binding.includedBinding.resolutionIcon.visibility = View.GONE
                    }
                }
            }
            else -> {}
        }
    }
}
