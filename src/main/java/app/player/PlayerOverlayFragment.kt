/*
 * Shows an audio delay and applies it to a libVLC player. The value comes from PreferenceStore,
 * either the delay stored for the current source URL or the global delay. setPlaybackSource must
 * be called before the view is created, so that updateLabels has a URL and settings to read.
 * Without a URL, only the global delay is shown. Clicks, touch-and-hold and key presses are
 * handled by listener classes that receive this fragment. The swipe state sits in public fields so
 * that those listeners and the AudioSyncRunnable tasks can read and change it.
 */
package app.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.FormBinding
import com.evrevo.xtreamplayeranddownloader.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import org.videolan.libvlc.MediaPlayer
import app.media.util.AppUtils
import app.media.util.PreferenceStore

class PlayerOverlayFragment : DialogFragment() {

    lateinit var binding: FormBinding
    /**
     * Weak so the dialog does not keep the player reachable; it is cleared in onDestroy.
     */
    var playerRef: WeakReference<MediaPlayer>? = null

    @JvmField var sourceUrl: String? = null
    @JvmField var settings: PreferenceStore? = null
    lateinit var handler: Handler

    // Swipe state
    @JvmField var swipeOffset = 0f
    val swipeThreshold = 0.01f
    val resetDelayMs = 100L
    /**
     * Created once per fragment, so each task is one fixed instance that can be posted to or
     * removed from handler.
     */
    @JvmField val swipeResetTask = AudioSyncRunnable(this,1)
    @JvmField val swipeReverseTask = AudioSyncRunnable(this,0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(inflater, container, false)
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        swipeOffset = 0f
        return binding.root
    }

    /**
     * A null player leaves playerRef null, so updateLabels still shows values but pushes no delay
     * to libVLC.
     */
    fun setPlaybackSource(player: MediaPlayer?, url: String, prefsX: PreferenceStore) {
        this.playerRef = player?.let { WeakReference(it) }
        this.sourceUrl = url
        this.settings = prefsX
    }


    override fun onDestroy() {
        playerRef?.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener(AudioSyncDialogClickListener(this,0))
        binding.inputField.setOnClickListener(AudioSyncDialogClickListener(this,1))
        binding.linearRow.setOnTouchListener(HoldRepeatTouchListener(this, 0))
        binding.titleText.setOnTouchListener(HoldRepeatTouchListener(this, 1))
        binding.linearRow.setOnKeyListener(KeyPressListener(this,0))
        binding.titleText.setOnKeyListener(KeyPressListener(this,1))
        updateLabels()
    }

    /**
     * Acts only after the offset has passed 2300 in either direction. It hides the progress bar,
     * moves it back to its start, zeroes the offset and posts IndicatorRestoreRunnable 300 ms
     * later.
     */
    fun resetSwipe() {
        if (abs(swipeOffset) > 2300) {
            binding.progressBar.alpha = 0f
            swipeOffset = 0f
            binding.progressBar.translationX = 0f
            binding.progressBar.postDelayed(
                IndicatorRestoreRunnable(this,0)
                , 300)
        }
    }

    fun updateLabels() {
        // With a source URL, the per-URL delay is shown and applied, and the global value is shown
        // in the second label.
        if (sourceUrl != null && settings != null) {
            val delay = settings!!.getDelayFor(sourceUrl!!)
            (binding.listView as TextView).text = AppUtils.formatDelay(delay)

            // A global delay of exactly 0 shows the pro_unlock string instead of a value.
            if (settings!!.getGlobalDelay() ==0f) {
                binding.tvAllVideosValue.text = getString(R.string.pro_unlock)
            }else {
                binding.tvAllVideosValue.text = getString(
                    R.string.global_label,
                    AppUtils.formatDelay(settings!!.getGlobalDelay())
                )
            }

            // libVLC takes the audio delay in microseconds
            playerRef?.get()?.setAudioDelay((delay * 1000000L).toLong())
        }else if (settings != null) {
            // Without a URL, only the global delay is shown and the second label is hidden; the
            // player's delay is left unchanged.
            val globalDelay = settings!!.getGlobalDelay()
            (binding.listView as TextView).text = AppUtils.formatDelay(globalDelay)
            binding.tvAllVideosValue.visibility = View.GONE
        }
    }


}
