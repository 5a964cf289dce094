package radiocontrol

import androidx.media3.common.Player
import com.evrevo.xtreamplayeranddownloader.radio.PlaybackService

/** Kind 0: the service's player listener, mirroring isPlaying into PlaybackService.playingState. */
class ServiceListener(val service: PlaybackService, val kind: Int) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        service.playingState.postValue(isPlaying)
    }
}
