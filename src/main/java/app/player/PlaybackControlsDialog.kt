/*
 * Dialog with playback controls: a brightness slider, a music-stream volume slider and a rate
 * slider with a text label, plus two click targets. Each slider gets a SeekBarChangeListener and
 * each click target a PlaybackClickListener, with an index telling the listener which control it
 * serves. The caller sets playerRef, and optionally playerViewModel, before the view is created.
 * The player is held only weakly, and the reference is cleared on dismiss. Seek controls are
 * hidden when the player is missing or not seekable.
 */
package app.player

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
import app.binding.PlayerControlsBinding
import app.media.util.PreferenceStore
import java.lang.ref.WeakReference
import org.videolan.libvlc.MediaPlayer

class PlaybackControlsDialog : DialogFragment() {

    lateinit var binding: PlayerControlsBinding
    var playerViewModel: PreferenceStore? = null
    var playerRef: WeakReference<MediaPlayer>? = null

    companion object {
        /**
         * Formats a rate to two decimals followed by x, e.g. 1.5f shows as 1.50x; String.format
         * uses the default locale, so the decimal separator may be a comma.
         */
        fun formatRate(rate: Float, textView: TextView) {
            textView.setText("${String.format("%.2f", rate)}x")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerControlsBinding.inflate(inflater, container)
        return binding.container
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing only drops this dialog's weak reference; the player itself is left as it is.
        playerRef?.clear();
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 goes with the brightness slider below, 1 with the rate controls and 2 with the
        // volume slider.
        binding.imageView.setOnClickListener(PlaybackClickListener(this, 0))
        (binding.rootView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(this, 0))

        // Window brightness is a 0..1 fraction, or negative when no override is set; e.g. 0.45
        // becomes progress 45, and anything under 1 percent, the unset value included, becomes 1.
        activity?.window?.attributes?.screenBrightness?.let { value ->
            val percentage = (value * 100).toInt()
            val progress = if (percentage < 1) 1 else percentage
            (binding.rootView as SeekBar).setProgress(progress)
        }

        val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The slider's max equals the device's music-stream maximum, so each progress step is one
        // volume step, and the label beside it shows that raw step count.
        with(binding.routeButton as SeekBar) {
            max = maxVolume
            setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
        (binding.secondaryImage as TextView).setText((binding.routeButton as SeekBar).progress.toString())

        SeekBarChangeListener(this, 2).let { value ->
            (binding.routeButton as SeekBar).setOnSeekBarChangeListener(value)
        }

        // A cleared reference or a missing player counts as not seekable, so the seek title and
        // progress bar are hidden.
        if (playerRef?.get()?.isSeekable != true) {
            binding.titleText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }


        binding.headerLayout.setOnClickListener(PlaybackClickListener(this, 1))
        (binding.iconView as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(this, 1))
        // The rate slider works in quarter steps: a rate of 1.25 gives progress 5, and toInt
        // truncates, so 1.3 also gives 5.
        playerRef?.get()?.let { player ->
            val rate = player.rate
            formatRate(rate, binding.footerText as TextView)
            (binding.iconView as SeekBar).setProgress((rate * 4).toInt())
        }
    }
}
