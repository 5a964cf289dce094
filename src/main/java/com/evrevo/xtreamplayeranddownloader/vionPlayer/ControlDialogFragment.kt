/*
 * Offers the same brightness, volume and speed sliders as a DialogFragment, holding the libVLC
 * player only through a WeakReference so the dialog does not keep it alive. setPlayer must run
 * before the view is created, since onViewCreated reads the player once to choose whether the
 * speed controls appear and to seed the speed slider. Later actions re-read the reference and
 * leave the player untouched if it has been cleared. prefsX must be assigned before any brightness
 * change.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.databinding.DialogControlsBinding
import org.videolan.libvlc.MediaPlayer
import java.lang.ref.WeakReference

class ControlDialogFragment : DialogFragment() {
    private lateinit var binding: DialogControlsBinding
    private var myPlayerReference: WeakReference<MediaPlayer>? = null

    lateinit var prefsX: PrefsX

    fun setPlayer(myObject: MediaPlayer?) {
        // A null player stores no reference, which later hides the speed controls.
        myPlayerReference = if (myObject != null) WeakReference(myObject) else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }

        binding.seekbarBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Progress 0 only relabels. Other values become a 0..1 window brightness, e.g. 40
            // becomes 0.4, which is also saved through prefsX.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, p2: Boolean) {
                if(progress in 0..100)
                    binding.tvProgressBrightness.text = progress.toString()
                if(progress <= 0)
                    return

                val v = progress / 100F
                val layoutpars = requireActivity().window.attributes
                layoutpars.screenBrightness = v
                requireActivity().window.attributes = layoutpars
                prefsX.setBrightness(v)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}

        })

        // No key handling is added here, so only slider moves change the music stream volume,
        // which is set without the system volume panel.
        val am = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mVolMax: Int = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarVolume.max = mVolMax
        binding.seekbarVolume.progress = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.tvProgressVolume.text = binding.seekbarVolume.progress.toString()

        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, p2: Boolean) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                binding.tvProgressVolume.text = progress.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        // The player is read once here for visibility and the initial slider value. The listeners
        // below call get() again because the referent can be collected or cleared in the meantime.
        val player = myPlayerReference?.get()
        if (player == null || !player.isSeekable) {
            binding.sTvSpeed.visibility = View.GONE
            binding.speedContainer.visibility = View.GONE
        }

        binding.btnReset.setOnClickListener {
            binding.seekbarSpeed.progress = 4
            val exoPlayer = myPlayerReference?.get()
            setSpeed(1f, exoPlayer)
        }

        binding.seekbarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress divided by 4 gives the rate, e.g. 3 gives 0.75x. Only user drags touch the
            // player, while programmatic moves such as reset only relabel.
            override fun onProgressChanged(p0: SeekBar?, speed: Int, p2: Boolean) {
                if (p2) {
                    setSpeed(speed / 4f, myPlayerReference?.get())
                }
                setTextOfTv(speed /4f, binding.tvProgressSpeed)
            }
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }
            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
        if (player != null){
            val speed = player.rate
            setTextOfTv(speed, binding.tvProgressSpeed)
            // Truncates to a quarter step, so rate 1.1 yields progress 4 and, if the slider
            // changes, a 1.00x label.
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
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the reference on dismiss, so this instance holds no player afterwards.
        myPlayerReference?.clear()
    }
}
