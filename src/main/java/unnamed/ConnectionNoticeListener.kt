package unnamed

import app.dialog.AppDialog
import app.dialog.DialogActionListener

/**
 * The episode download's connection-limit notice, confirmed: it is not shown again. This is
 * app.listener.DispatchListener's kind 1 (that hub is mostly Firebase In-App Messaging internals,
 * which are not served, so its episode branch lives here).
 */
class ConnectionNoticeListener(val adapter: EpisodeAdapter) : DialogActionListener {
    override fun onDialogAction(dialog: AppDialog) {
        dialog.dismiss()
        adapter.prefsX.sharedPreferences.edit().putBoolean("understoodMaxCons", true).apply()
    }
}
