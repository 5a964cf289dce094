/*
 * Shows brightness, volume and playback-speed sliders for the hosting activity and a libVLC
 * MediaPlayer. onCreate seeds each slider from the window or system brightness, the music stream
 * volume and the player rate, then wires listeners that write changes back. player must be set
 * before show(), since onCreate reads it once to decide whether the speed row appears, and prefsX
 * must be set before any brightness change.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.databinding.DialogControlsBinding
import org.videolan.libvlc.MediaPlayer

class ControlDialog(var activity: Activity) : Dialog(activity) {
    lateinit var binding: DialogControlsBinding
    var player: MediaPlayer? = null

    lateinit var prefsX: PrefsX

    /**
     * Consumes the volume keys so each press steps the slider by one within 0..max. The slider's
     * listener then sets the stream volume and its label, so the system's own volume handling does
     * not also run.
     */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean {
        when (keyCode) {
            android.view.KeyEvent.KEYCODE_VOLUME_UP -> {
                binding.seekbarVolume.progress = (binding.seekbarVolume.progress + 1).coerceAtMost(binding.seekbarVolume.max)
                return true
            }
            android.view.KeyEvent.KEYCODE_VOLUME_DOWN -> {
                binding.seekbarVolume.progress = (binding.seekbarVolume.progress - 1).coerceAtLeast(0)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // screenBrightness is -1 when the window does not override it, which gives -100 here and
        // so takes the fallback below.
        var currentBrightness = (activity.window.attributes.screenBrightness * 100)
            .toInt()

        // A zero or unset window brightness falls back to the system setting, which can exceed 100, so the
        // label below is written only for 0..100.
        if (currentBrightness <= 0) { //if screenBrightness is not given in app
            currentBrightness = Settings.System.getInt(
                activity.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 0
            )
        }

        binding.seekbarBrightness.progress = currentBrightness
        if (currentBrightness in 0..100)
            binding.tvProgressBrightness.text = currentBrightness.toString()
        binding.btnClose.setOnClickListener { dismiss() }

        binding.seekbarBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Progress 0 only updates the label, so the window and stored brightness keep their
            // last value. Other values map to a 0..1 fraction, e.g. 75 becomes 0.75, which is
            // applied by reassigning the window attributes and saved through prefsX.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, p2: Boolean) {
                if(progress in 0..100)
                    binding.tvProgressBrightness.text = progress.toString()
                if(progress <= 0)
                    return

                val v = progress / 100F
                val layoutpars = activity.window.attributes
                layoutpars.screenBrightness = v
                activity.window.attributes = layoutpars
                prefsX.setBrightness(v)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}

        })

        val am = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mVolMax: Int = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarVolume.max = mVolMax
        binding.seekbarVolume.progress = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.tvProgressVolume.text = binding.seekbarVolume.progress.toString()

        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, p2: Boolean) {
                // Flag 0 changes the volume without showing the system volume panel.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                binding.tvProgressVolume.text = progress.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        // The speed controls are hidden when no player is attached or the media cannot seek.
        if (player == null || !player!!.isSeekable) {
            binding.sTvSpeed.visibility = View.GONE
            binding.speedContainer.visibility = View.GONE
        }

        binding.btnReset.setOnClickListener {
            // Setting progress fires the listener with fromUser false, which only relabels, so the
            // rate is reset explicitly on the next line.
            binding.seekbarSpeed.progress = 4
            setSpeed(1f, player)
        }

        binding.seekbarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each slider step is a quarter of normal speed: progress 4 is 1.00x and 6 is 1.50x.
            // Only user drags change the player rate.
            override fun onProgressChanged(p0: SeekBar?, speed: Int, p2: Boolean) {
                if (p2) {
                    setSpeed(speed / 4f, player)
                }
                setTextOfTv(speed /4f, binding.tvProgressSpeed)
            }
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }
            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
        if (player != null){
            val speed = player!!.rate
            setTextOfTv(speed, binding.tvProgressSpeed)
            // Truncation snaps the rate to a quarter step. If this changes the slider, the
            // listener relabels with that step, e.g. rate 1.3 gives progress 5 and the label
            // 1.25x.
            binding.seekbarSpeed.progress = (speed*4).toInt()
        }

    }
    fun setTextOfTv(speed: Float, tv: TextView){
        val formatSpeed  = String.format("%.2f", (speed))
        tv.text = "${formatSpeed}x"
    }

    fun setSpeed(speed: Float, exoPlayer: MediaPlayer?) {
        exoPlayer?.rate = speed
        MyUtils.log("speed $speed")
    }
}
