package app.listeners

import app.dialog.AppDialog
import app.dialog.DialogActionListener
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity

/** The multi-screen notice's OK button on the TV settings (kind 1): close it and choose the layout. */
class ChangeHandler(val activity: TvSettingsActivity, val kind: Int) : DialogActionListener {
    override fun onDialogAction(dialog: AppDialog) {
        dialog.dismiss()
        AppUtils.openActivity(activity, ChooseMultiScreenActivity::class.java)
    }
}
