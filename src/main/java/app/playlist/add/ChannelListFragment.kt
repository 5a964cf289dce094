package app.playlist.add

import android.view.View
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity

/**
 * The login options' first three buttons: [option] 0 opens the Xtream account form, 1 the M3U URL
 * form and any other value the single-stream form. Opened from the playlists list, the options
 * screen closes behind the form, since saving opens the list again.
 */
class ChannelListFragment(
    private val activity: LoginOptionsActivity,
    private val launchedFromPlaylists: Boolean,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val form = when (option) {
            0 -> AddApiActivity::class.java
            1 -> AddUrlActivity::class.java
            else -> Add1StreamActivity::class.java
        }
        AppUtils.openActivity(activity, form)
        if (launchedFromPlaylists) activity.finish()
    }
}
