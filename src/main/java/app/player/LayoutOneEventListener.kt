package app.player

import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

/**
 * The libVLC events of the live player's layout 1: the TVPlayerLayout1Activity branch of
 * app.listeners.DispatchHandler, which waits out of the build on its library branches.
 */
class LayoutOneEventListener(private val d: TVPlayerLayout1Activity) : MediaPlayer.EventListener {

    override fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Buffering -> {
                // The check only skips posting a value already in place.
                if (d.playbackActive.value != true) d.playbackActive.postValue(true)
            }
            MediaPlayer.Event.Playing -> {
                if (d.isLocked.value != false) d.isLocked.postValue(false)
                d.binding.statusText.visibility = View.GONE
                (d.binding.controls.playPauseButton as ImageView).setImageResource(R.drawable.pause)
                d.updatePipParams()
            }
            MediaPlayer.Event.Paused, MediaPlayer.Event.Stopped -> {
                (d.binding.controls.playPauseButton as ImageView).setImageResource(R.drawable.play)
                d.updatePipParams()
            }
            MediaPlayer.Event.EndReached -> {
                d.playbackActive.postValue(false)
                // Hands the player its own current media again.
                d.mediaPlayer?.let { val m = it.getMedia(); it.setMedia(m); m?.release() }
            }
            MediaPlayer.Event.EncounteredError -> {
                d.binding.statusText.visibility = View.VISIBLE
                // The message is the same whatever the connection.
                d.binding.statusText.text = d.getString(R.string.oopsPlayer)
                d.isLocked.postValue(true)
                d.playbackActive.postValue(false)
            }
            MediaPlayer.Event.TimeChanged -> {
                // One delayed hide task (10 s) is queued at a time, however often this fires.
                if (!d.inputPending) {
                    d.uiHandler.postDelayed(d.hideInputRunnable, 10000)
                    d.inputPending = true
                }
                if (d.playbackActive.value != false) d.playbackActive.postValue(false)
                if (d.isLocked.value != false) d.isLocked.postValue(false)
                val now = System.currentTimeMillis()
                // Throttled by the controls' hide delay and skipped while seeking.
                if (!d.isSeeking && now - d.lastTapTime >= d.CONTROLS_HIDE_DELAY) {
                    d.lastTapTime = now
                    d.lifecycleScope.launch(Dispatchers.IO) { QueryVideoSizeJob(d) }
                }
                // Only outside landscape, with its own timestamp.
                if (!d.isLandscape && now - d.lastEpgTime >= d.CONTROLS_HIDE_DELAY) {
                    d.lastEpgTime = now
                    d.lifecycleScope.launch(Dispatchers.IO) { d.probeVideoWidth() }
                }
            }
            else -> {}
        }
    }
}
