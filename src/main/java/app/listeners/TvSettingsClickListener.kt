/*
 * Handles clicks on the TV settings screen: kind 0 acts as back, and any other kind dispatches on
 * the clicked view's tag. Most tags open an activity through AppUtils.openActivity, and the
 * section tags call openSettings with an index from 1 to 7. Multi-screen can show a dialog first,
 * the review tag closes this screen and opens the app's store page, and the privacy tag opens a
 * web page. A tag that matches no branch does nothing.
 */
package app.listeners

import app.listeners.MultiScreenRestoreListener
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity
import com.evrevo.xtreamplayeranddownloader.parent.ParentAuthenticateActivity
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity
import com.evrevo.xtreamplayeranddownloader.settings.BackupAndRestoreActivity
import com.evrevo.xtreamplayeranddownloader.settings.LanguagesActivity
import com.evrevo.xtreamplayeranddownloader.settings.PlayersSelectionActivity
import com.evrevo.xtreamplayeranddownloader.settings.SortSettingsActivity
import com.evrevo.xtreamplayeranddownloader.settings.ThemesActivity
import com.evrevo.xtreamplayeranddownloader.settings.TvSettingsActivity
import egcodes.com.speedtest.MainActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.AlertDialogBuilder

class TvSettingsClickListener(
    private val activity: TvSettingsActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                val tag = view.tag
                when {
                    tag == "backup_and_restore" -> AppUtils.openActivity(activity, BackupAndRestoreActivity::class.java)
                    tag == "radio" -> AppUtils.openActivity(activity, RadioCatsActivity::class.java)
                    tag == "external_players" -> AppUtils.openActivity(activity, PlayersSelectionActivity::class.java)
                    // A stored multiLayout from 1 to 5 shows a dialog instead of the chooser; when
                    // nothing is stored, the default 0 falls outside the range, so the chooser
                    // opens directly.
                    tag == "multi_screen" -> if (activity.preferenceStore.prefs.getInt("multiLayout", 0) in 1..5) {
                        // The dialog's positive button goes to ChangeHandler with kind 1 and its
                        // negative button to MultiScreenRestoreListener with kind 24, and
                        // dontShowEnabled is set along with its label text.
                        AlertDialogBuilder(activity, 6)
                            .apply {
                                title = activity.getString(R.string.multi_screen_alert_title)
                                message = activity.getString(R.string.multi_screen_alert_message)
                                yesNoText = activity.getString(R.string.ok)
                                dontShowText = activity.getString(R.string.dont_show_again_text)
                                positiveListener = ChangeHandler(activity, 1)
                                negativeListener = MultiScreenRestoreListener(activity, 24)
                                dontShowEnabled = true
                            }
                            .show()
                    } else AppUtils.openActivity(activity, ChooseMultiScreenActivity::class.java)
                    tag == "watch_history" -> AppUtils.openActivity(activity, WatchHistoryActivity::class.java)
                    tag == "get_premium" -> AppUtils.openActivity(activity, PacksActivity::class.java)
                    tag == "parental" -> AppUtils.openActivity(activity, ParentAuthenticateActivity::class.java)
                    tag == "sorting" -> AppUtils.openActivity(activity, SortSettingsActivity::class.java)
                    tag == "language" -> AppUtils.openActivity(activity, LanguagesActivity::class.java)
                    // Each section tag maps to a fixed openSettings index, for example "epg"
                    // passes 2 and "home" passes 7, so changing these numbers changes which
                    // section opens.
                    tag == "general_settings" -> activity.openSettings(1)
                    tag == "epg" -> activity.openSettings(2)
                    tag == "live_tv" -> activity.openSettings(3)
                    tag == "movies" -> activity.openSettings(4)
                    tag == "series" -> activity.openSettings(5)
                    tag == "player" -> activity.openSettings(6)
                    tag == "home" -> activity.openSettings(7)
                    tag == "app_themes" -> AppUtils.openActivity(activity, ThemesActivity::class.java)
                    tag == "internet_speed" -> AppUtils.openActivity(activity, MainActivity::class.java)
                    tag == "write_review" -> {
                        // The activity is finished first, so the viewer is started from the
                        // application context, and starting an activity from a non-activity
                        // context needs FLAG_ACTIVITY_NEW_TASK.
                        activity.finish()
                        activity.applicationContext?.let { context ->
                            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                            context.startActivity(Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri))
                        }
                    }
                    // Any throwable is caught and dropped, such as ActivityNotFoundException when
                    // no app can open the link, so the click then does nothing.
                    tag == "privacy_policy" -> try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://policy.example/privacy")))
                    } catch (_: Throwable) {
                    }
                }
            }
        }
    }
}
