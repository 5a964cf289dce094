/*
 * Lets the user shift audio timing in steps of 0.01 while watching. setPlayer supplies the player,
 * the stream URL and the preferences. The buttons or a held remote key adjust a stored offset, and
 * updateUI shows the value and pushes it to the player. With a URL the per-video offset is
 * changed; without one, the offset for all videos is changed. An image slides 7 px per step as
 * feedback and snaps back once it has drifted far. The runnables use handler, so they can only run
 * after onCreateView has created it.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.databinding.DialogAudioSyncBinding
import com.evrevo.xtreamplayeranddownloader.toAudioSyncString
import org.videolan.libvlc.MediaPlayer
import java.lang.ref.WeakReference
import kotlin.math.abs

class AudioSyncPopup : DialogFragment() {

    lateinit var binding: DialogAudioSyncBinding
    var url: String? = null
    var prefsX: PrefsX? = null
    /**
     * Sum of the image's slide in pixels since the popup was created or last snapped back;
     * resetTranslation compares it with its limit.
     */
    var translationChange = 0f

    private val STEP_SIZE = 0.01f
    lateinit var handler: Handler
    private val delay = 100L // ms
    /**
     * Held weakly so the popup does not keep the player alive. Once the player is collected, the
     * delay is simply not applied.
     */
    private var myPlayerReference: WeakReference<MediaPlayer>? = null

    fun setPlayer(
        myObject: MediaPlayer?,
        url: String,
        prefsX: PrefsX
    ) {
        myPlayerReference = myObject?.let { WeakReference(it) }
        this.url = url
        this.prefsX = prefsX
    }

    /**
     * While posted, it repeats every 100 ms, so holding the button changes the offset by 0.1 per
     * second. It stops when the end of the press removes it.
     */
    private val runnableIncrease = object : Runnable {
        override fun run() {
            increase()
            updateUI()
            handler.postDelayed(this, delay)
        }
    }
    private val runnableDecrease = object : Runnable {
        override fun run() {
            decrease()
            updateUI()
            handler.postDelayed(this, delay)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAudioSyncBinding.inflate(inflater, container, false)
        handler = Handler(Looper.getMainLooper())
        translationChange = 0f
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ---------- Buttons ----------
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnReset.setOnClickListener {
            reset()
            updateUI()
        }

        binding.btnIncrease.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handler.post(runnableIncrease)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(runnableIncrease)
            }
            // Returning false leaves the touch to the button, so the button still handles it
            // itself.
            false
        }
        binding.btnDecrease.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handler.post(runnableDecrease)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(runnableDecrease)
            }
            false
        }
        // For TV keyboard / remote: holding DPAD center / ENTER
        binding.btnIncrease.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    when (event.action) {
                        // Only the first key-down posts the runnable. The remote's auto-repeat
                        // sends more key-downs, which would post extra copies and speed up the
                        // change.
                        KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0) handler.post(runnableIncrease)
                        KeyEvent.ACTION_UP -> handler.removeCallbacks(runnableIncrease)
                    }
                    // Center and Enter are consumed here for both up and down, while other keys
                    // pass through.
                    true
                }
                else -> false
            }
        }
        binding.btnDecrease.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> if (event.repeatCount == 0) handler.post(runnableDecrease)
                        KeyEvent.ACTION_UP -> handler.removeCallbacks(runnableDecrease)
                    }
                    true
                }
                else -> false
            }
        }
        updateUI()
    }

    fun decrease(){
        val video = url
        val p = prefsX
        if (video != null && p!=null) {
            val audioSync = p.audioSync(video)
            // The new per-video value is the current per-video value minus the all-videos offset,
            // minus one step. With 0.05 and 0.02, this stores 0.02.
            p.audioSync(video, audioSync - p.allVideosAudioSync - STEP_SIZE)
            binding.ivAudioStream.translationX -= 7
            translationChange -= 7
            MyUtils.log(translationChange.toString())
            resetTranslation()
        }else if(prefsX!=null){
            p?.let { it.allVideosAudioSync -= STEP_SIZE }
            binding.ivAudioStream.translationX -= 7
            translationChange -= 7
            resetTranslation()
        }
    }

    fun increase(){
        val video = url
        val p = prefsX
        if (video != null && p!=null) {
            val audioSync = p.audioSync(video)
            p.audioSync(video, audioSync - p.allVideosAudioSync + STEP_SIZE)
            binding.ivAudioStream.translationX += 7
            translationChange += 7
            resetTranslation()
            MyUtils.log(translationChange.toString())
        }else if(prefsX!=null){
            p?.let { it.allVideosAudioSync += STEP_SIZE }
            binding.ivAudioStream.translationX += 7
            translationChange += 7
            resetTranslation()
        }
    }

    fun resetTranslation(){
        // Once the image has moved past 2300 px, about 329 steps of 7 px in one direction, it is
        // hidden, snapped to 0 and shown again after 300 ms.
        if(abs(translationChange) > 2300){
            binding.ivAudioStream.alpha = 0f
            translationChange = 0f
            binding.ivAudioStream.translationX = 0f
            binding.ivAudioStream.postDelayed({
                binding.ivAudioStream.alpha = 1f
            },300)
        }
    }

    /**
     * Sets only the offset being edited, per-video or all-videos, back to zero. updateUI must
     * follow to show the new value and, for a video, to push it to the player.
     */
    fun reset(){
        val video = url
        val p = prefsX
        if (video != null && p!=null) {
            p.audioSync(video, 0f)
            translationChange = 0f
            binding.ivAudioStream.translationX = 0f
        }else if(prefsX!=null){
            p?.let { it.allVideosAudioSync = 0f }
            translationChange = 0f
            binding.ivAudioStream.translationX = 0f
        }
    }

    private fun updateUI() {
        val video = url
        val p = prefsX
        if (video != null && p!=null) {
            val audioSync = p.audioSync(video)
            binding.tvSync.text = audioSync.toAudioSyncString()
            binding.tvAllVideosValue.text = if(p.allVideosAudioSync == 0f){
                getString(R.string.to_set_audio_sync_for_all_videos_go_to_player_settings)
            } else {
                getString(R.string.audio_sync_for_all_videos, p.allVideosAudioSync.toAudioSyncString())
            }
            // libVLC takes the audio delay in microseconds, so an offset of 0.25 becomes 250000.
            myPlayerReference?.get()?.audioDelay = (audioSync*1000000).toLong()
        }else if(prefsX!=null){
            val audioSync = prefsX!!.allVideosAudioSync
            binding.tvSync.text = audioSync.toAudioSyncString()
            binding.tvAllVideosValue.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        myPlayerReference?.clear()
        super.onDestroy()
    }
}
