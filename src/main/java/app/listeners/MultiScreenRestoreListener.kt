package app.listeners

import app.dialog.AppDialog
import app.dialog.DialogActionListener
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.multiscreen.MultiScreenActivity
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity
import navigation.Pair2

/**
 * DispatchListener's dialog branch for kind 24 (the TV settings' multi-screen notice: restore the
 * saved layout), joined here: that hub is mostly library internals and stays out of the build.
 */
class MultiScreenRestoreListener(val target: Any, val kind: Int) : DialogActionListener {
    override fun onDialogAction(dialog: AppDialog) {
        dialog.dismiss()
        AppUtils.startActivity(
            target as TvSettingsActivity,
            MultiScreenActivity::class.java,
            Pair2("restore", true),
        )
    }
}
