package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.o_2
import app.binding.CategoryFragmentBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer
import app.media.util.ActionHandler

class ChannelListFragment : o_2() {

    lateinit var binding: CategoryFragmentBinding

    /**
     * Held weakly so the fragment never keeps the player alive; onDestroy clears it.
     */
    var playerRef: WeakReference<MediaPlayer>? = null

    /**
     * Defaults to a no-op, so invoking it before assignment does nothing.
     */
    var callback: () -> Any = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        playerRef?.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener(DialogClickListener(this,0))

        val adapter = TrackListAdapter(
            ActionHandler(this, 16)
        )
        binding.recyclerView.adapter = adapter
        // Tracks are read off the main thread; loadAudioTracks switches to Main before touching
        // the adapter.
        CoroutineScope(Dispatchers.IO).launch {
            loadAudioTracks(this@ChannelListFragment,adapter)
        }

        binding.recyclerView.adapter = adapter
        binding.titleText.setOnClickListener(DialogClickListener(this,1))
    }
}
