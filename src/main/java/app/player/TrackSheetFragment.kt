/*
 * A dialog that lists the player's subtitle tracks and lets the user pick one. The caller sets the
 * player through a WeakReference before showing the dialog, so the dialog never keeps the player
 * alive, and onDestroy clears the reference. Track data is read on an IO coroutine by
 * SpuTrackLoader, which switches to the main thread to fill the list adapter.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PlaylistItemBinding
import app.media.util.GridAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

class TrackSheetFragment : DialogFragment() {
    private lateinit var binding: PlaylistItemBinding

    /**
     * Callers such as VionPlayerClickListener replace this default before showing the dialog.
     */
    var trackCallback: (Any?) -> Any? = GridAdapter(0x13)
    var playerRef : WeakReference<MediaPlayer>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PlaylistItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
       playerRef?.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener(ActionClickListener(this@TrackSheetFragment, 0))
            optionOne.setOnClickListener(ActionClickListener(this@TrackSheetFragment, 1))
            optionTwo.setOnClickListener(ActionClickListener(this@TrackSheetFragment, 2))
            optionThree.setOnClickListener(ActionClickListener(this@TrackSheetFragment, 3))

            // Picking an item sets its id as the subtitle track; nothing happens if the player is
            // gone.
            val adapter = TrackListAdapter { id -> playerRef?.get()?.setSpuTrack(id) }
            trackList.adapter = adapter

            // The coroutine is not tied to the fragment's lifecycle, so it can finish after the
            // dialog is dismissed; the loader then sees a null player and uses -2.
            CoroutineScope(Dispatchers.IO).launch {
                SpuTrackLoader(this@TrackSheetFragment, adapter).load()
            }
            trackList.adapter = adapter
        }
    }
}
