package app.coroutines

import android.app.Activity
import com.evrevo.xtreamplayeranddownloader.R
import com.permissionx.guolindev.ExplainReasonCallback
import com.permissionx.guolindev.ExplainScope

/** A permission request's reason callback (kind 10: the notification permission of the start screen). */
class PermissionRationale(val kind: Int, val message: String, val activity: Activity) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, message, activity.getString(R.string.ok))
    }
}
