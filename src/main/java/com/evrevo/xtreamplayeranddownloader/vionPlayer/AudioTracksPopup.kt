/*
 * Shows the audio tracks of a libVLC MediaPlayer in a dialog and switches to the tapped track. The
 * player is handed in through setPlayer before the view is created and is held only weakly, so
 * each use goes through get() and does nothing once the player is gone. The audio sync button only
 * forwards to the onAudioSyncClicked callback.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.evrevo.xtreamplayeranddownloader.databinding.DialogAudioTracksBinding

import java.lang.ref.WeakReference

import org.videolan.libvlc.MediaPlayer

class AudioTracksPopup : DialogFragment() {

    lateinit var binding: DialogAudioTracksBinding

    private var myPlayerReference: WeakReference<MediaPlayer>? = null

    fun setPlayer(myObject: MediaPlayer?) {
        myPlayerReference = myObject?.let {
            WeakReference(it)
        }
    }
    var onAudioSyncClicked: () -> Unit = {  }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAudioTracksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }
        // The tap handler looks the player up at tap time, while the initial selection and the
        // track list are read once here when the view is created.
        val adapter = TracksAdapter { id -> myPlayerReference?.get()?.setAudioTrack(id) }
        // -2 when no player is available
        adapter.setSelected(myPlayerReference?.get()?.audioTrack ?: -2)
        binding.rvAudios.adapter = adapter
        myPlayerReference?.get()?.audioTracks?.let { adapter.changeList(it) }
        binding.rvAudios.adapter = adapter

        binding.btnAudioSync.setOnClickListener { onAudioSyncClicked() }
    }

    override fun onDestroy() {
        // Clearing drops the weak link so later taps reach no player.
        myPlayerReference?.clear()
        super.onDestroy()
    }
}
