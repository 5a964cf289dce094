package tasks

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.binding.ItemBinding
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.radio.StationsActivity
import com.google.android.material.imageview.ShapeableImageView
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
        // A bar of its own: the ItemBinding inflateInFrame layout is the full-screen image viewer's.
        val bar = LayoutInflater.from(container.context).inflate(R.layout.radio_mini_player, container, false) as RelativeLayout
        val miniPlayer = ItemBinding(bar, bar.findViewById<ImageView>(R.id.btn_close), bar.findViewById<ImageView>(R.id.btn_image_menu),
            bar.findViewById<ShapeableImageView>(R.id.iv_logo), bar.findViewById<TextView>(R.id.tv_slide_count), 7)
        container.addView(miniPlayer.root)
        update(miniPlayer)
        controller.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                update(miniPlayer)
            }
        })
    }
}
