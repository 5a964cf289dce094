package tasks

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.binding.ItemBinding
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runs when a radio screen's MediaController is connected (kind 19: RadioCatsActivity, 20:
 * StationsActivity). The controller is kept on the screen and, while the service holds a station,
 * the mini player is put in the screen's container and refreshed on each player change.
 */
class ThreeArgFunction(
    val kind: Int,
    val future: ListenableFuture<MediaController>,
    val activity: Any
) : Runnable {
    override fun run() {
        val controller = try {
            future.get()
        } catch (e: Exception) {
            return
        }
        val container: FrameLayout
        val update: (ItemBinding) -> Unit
        if (kind == 19) {
            val act = activity as RadioCatsActivity
            act.mediaController = controller
            container = act.binding.miniPlayerContainer
            update = { act.updateMiniPlayer(controller, it) }
        } else {
            val act = activity as StationsActivity
            act.mediaController = controller
            container = act.binding.miniPlayerContainer
            update = { act.updateMiniPlayer(controller, it) }
        }
        if (controller.currentMediaItem == null) return
        container.removeAllViews()
        val miniPlayer = ItemBinding.inflateInFrame(LayoutInflater.from(container.context), container)
        container.addView(miniPlayer.root)
        update(miniPlayer)
        controller.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                update(miniPlayer)
            }
        })
    }
}
