/*
 * Dialog that lists the player's subtitle tracks, switches the active one on tap, and hands its
 * other buttons back to the host. The player is held weakly, so setPlayer must be called before
 * the view is created, and the track list is read only once, in onViewCreated.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.databinding.DialogSubtitleTracksBinding
import java.lang.ref.WeakReference
import org.videolan.libvlc.MediaPlayer

class SubtitleTracksPopup : DialogFragment() {
    lateinit var binding: DialogSubtitleTracksBinding
    private var myPlayerReference: WeakReference<MediaPlayer>? = null
    fun setPlayer(myObject: MediaPlayer?) {
        myPlayerReference = myObject?.let { WeakReference(it) }
    }

    var onClick: ((View) -> Unit) = {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnOnlineSubtitles.setOnClickListener {
            dismiss()
            // Dismisses first, then passes the tapped view so the host's onClick can tell the
            // three buttons apart.
            onClick(it)
        }

        binding.btnSubtitlesSettings.setOnClickListener {
            dismiss()
            onClick(it)
        }

        binding.btnSelectSubtitle.setOnClickListener {
            dismiss()
            onClick(it)
        }

        val adapter =
            TracksAdapter { trackId ->
                myPlayerReference?.get()?.setSpuTrack(trackId)
            }

        // If the player is unset or gone, -2 is used, which is the adapter's own default, and the
        // list stays empty.
        adapter.selected = myPlayerReference?.get()?.spuTrack ?: -2
        binding.rvAudios.adapter = adapter

        myPlayerReference?.get()?.spuTracks?.let { tracks ->
            adapter.changeList(tracks)
        }

        binding.rvAudios.adapter = adapter
    }

    override fun onDestroy() {
        // Cleared here so the dialog no longer points at the player once it is destroyed.
        myPlayerReference?.clear()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogSubtitleTracksBinding.inflate(inflater, container, false)

        return binding.root
    }
}
