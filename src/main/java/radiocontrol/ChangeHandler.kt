package radiocontrol

import android.app.Activity
import android.view.View
import androidx.media3.session.MediaController
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.radio.RadioPlayerActivity

/**
 * Clicks on the radio screens: kind 0 closes the screen (target is the activity), kind 1 opens
 * the player for what the service plays (target is the activity), kind 2 toggles play and pause
 * (target is the MediaController).
 */
class ChangeHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Activity).finish()
            1 -> AppUtils.launchActivity(target as Activity, RadioPlayerActivity::class.java)
            else -> {
                val controller = target as MediaController
                if (controller.isPlaying) controller.pause() else controller.play()
            }
        }
    }
}
