package app.listeners

import com.evrevo.xtreamplayeranddownloader.start.LoginOptionsActivity
import com.permissionx.guolindev.ForwardScope
import com.permissionx.guolindev.ForwardToSettingsCallback

/**
 * DispatchHandler's permission-dialog branch (showDialog), joined here: that hub stays out of the
 * build. Only valid when target is a LoginOptionsActivity, which supplies the localized texts.
 */
class ForwardToSettingsHandler(val target: Any) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        val d = target as LoginOptionsActivity
        val title = d.getString(2131951969)
        val msg = d.getString(2131952233)
        scope.showForwardToSettingsDialog(deniedList, title, msg, d.getString(2131951708))
    }
}
