/*
 * Shows a dialog listing the audio tracks of a libVLC MediaPlayer held through a weak reference.
 * When the view is created, an adapter is attached and its tracks are loaded by loadAudioTracks,
 * which starts on an IO coroutine. Picking an entry calls setAudioTrack on the player if it is
 * still reachable. playerRef has to be set before the view is created, or the load finds no
 * player.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.AudioTracksBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

class ChannelListFragment : DialogFragment() {

    lateinit var binding: AudioTracksBinding

    /**
     * Weak so the dialog does not keep the player reachable; it is cleared in onDestroy.
     */
    var playerRef: WeakReference<MediaPlayer>? = null

    @JvmField var callback: () -> Any = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudioTracksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        playerRef?.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener(DialogClickListener(this,0))

        val adapter = TrackListAdapter { id -> playerRef?.get()?.setAudioTrack(id) }
        binding.recyclerView.adapter = adapter
        // Loading starts on IO, and loadAudioTracks switches to Main before it touches the
        // adapter.
        CoroutineScope(Dispatchers.IO).launch {
            loadAudioTracks(this@ChannelListFragment,adapter)
        }

        binding.recyclerView.adapter = adapter
        binding.titleText.setOnClickListener(DialogClickListener(this,1))
    }
}
