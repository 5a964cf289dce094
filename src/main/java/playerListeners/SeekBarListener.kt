/*
 * Seek bar listener shared by three players, with type choosing the player: 0 ExoPlayerActivity, 1
 * VionPlayerActivity, and any other value YoutubePlayerActivity. The first two seek on every step
 * of a user drag, while YouTube seeks once when the finger lifts. The activity is cast to the
 * class for that type, so a mismatched pair throws ClassCastException.
 */
package playerListeners

import android.widget.SeekBar
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.exoplayer.ExoPlayerActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity

class SeekBarListener(
    private val activity: BaseActivity,
    private val type: Int
) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> {
                val exoActivity = activity as ExoPlayerActivity
                // Progress set from code arrives with fromUser false and is ignored, so position
                // updates don't trigger seeks. The progress value is used directly as
                // milliseconds.
                if (fromUser) {
                    runCatching {
                        exoActivity.isBuffering.postValue(true)
                        exoActivity.player?.seekTo(progress.toLong()) // Seek to selected position
                    }
                }
            }

            1 -> {
                val vionActivity = activity as VionPlayerActivity
                if (fromUser) {
                    runCatching {
                        vionActivity.isReady.postValue(true)
                        vionActivity.mediaPlayer?.setTime(progress.toLong())
                    }
                }
            }
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

        when (type) {
            0, 1 -> {
            }

            else -> {
                val youtubeActivity = activity as YoutubePlayerActivity

                // Progress is read as a percent, so 25 on a 240 s video seeks to 60 s. A null
                // duration gives 0, so the seek goes to the start.
                val totalSeconds = youtubeActivity.videoDuration.value ?: 0f
                val progressPercent = if (seekBar != null) seekBar.progress / 100f else 0f
                val progress = totalSeconds * progressPercent

                val player = youtubeActivity.youTubePlayer
                if (player != null) {
                    // The player posts the seek to its web view's thread itself.
                    player.seekTo(progress)
                }
            }
        }

    }


}
