package app.listener

import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.permissionx.guolindev.RequestCallback

/**
 * DispatchListener's permission-result branch (kind 25, onLoginResult), joined here: that hub
 * stays out of the build. Only a denial shows a message, and only while the activity is in the
 * foreground; any error while showing it is ignored.
 */
class NotificationResultListener(val target: Any) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (!allGranted) {
            val activity = target as LoginOptionsActivity
            if (activity.isMyActivityRunning) {
                try {
                    ChannelUtils.showMessage(activity, activity.getString(R.string.cantbeblank4))
                } catch (e: Exception) {
                }
            }
        }
    }
}
