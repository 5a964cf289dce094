package app.player

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import android.widget.TextView

/**
 * The movie player's controls dialog bars. Kind 0 is the screen brightness (kept in the
 * preferences, so the next play starts with it), kind 1 the playback speed in quarter steps,
 * kind 2 the music volume.
 */
class SeekBarChangeListener(private val dialog: PlaybackControlsDialog, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                if (progress in 0..100) (dialog.binding.subtitleText as TextView).text = progress.toString()
                // Progress 0 changes only the label.
                if (progress <= 0) return
                val value = progress / 100F
                val window = dialog.requireActivity().window
                val attributes = window.attributes
                attributes.screenBrightness = value
                window.attributes = attributes
                dialog.playerViewModel?.setBrightness(value)
            }
            1 -> {
                if (fromUser) dialog.playerRef?.get()?.rate = progress / 4f
                PlaybackControlsDialog.formatRate(progress / 4f, dialog.binding.footerText as TextView)
            }
            else -> {
                val audioManager = dialog.requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                (dialog.binding.secondaryImage as TextView).text = progress.toString()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
