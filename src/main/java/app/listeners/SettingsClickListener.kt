/*
 * Handles clicks in SettingsActivity, with kind choosing the action. Kind 0 goes back, and kind 1
 * shows a PlayerOverlayFragment bound to the preference store. Kind 2 opens subtitle settings for
 * premium or unlocked users and the packs screen for everyone else. Kinds 3 and 4 check one of the
 * two TV player layout radio buttons, and every higher kind selects the settings section matching
 * the clicked view's id.
 */
package app.listeners

import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity
import android.view.View
import app.media.util.AppUtils
import app.player.PlayerOverlayFragment

class SettingsClickListener(val activity: SettingsActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val d = activity
        when (kind) {
            0 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.onBackPressed()
            }
            1 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                val f = PlayerOverlayFragment()
                // The settings are assigned before show, and the fragment is added under the tag
                // "3".
                f.settings = d.prefStore()
                f.show(d.getSupportFragmentManager(), "3")
            }
            2 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Either flag is enough to reach subtitle settings; with both false, the packs
                // screen opens instead.
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    AppUtils.openActivity(d, SubtitlesSettingsActivity::class.java)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            3 -> {
                // This only checks the button; storing the layout is left to the button's own
                // checked-change listener.
                d.binding.rbTvPlayerLayout1.setChecked(true)
            }
            4 -> {
                d.binding.rbTvPlayerLayout2.setChecked(true)
            }
            5 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Kinds 5 and above all run this same body. The clicked view's id picks the
                // section, and a null view throws at the !! operator.
                d.selectSection(view!!.getId())
            }
            6 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
            7 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
            8 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
            9 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
            10 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
            else -> {
                val i = SettingsActivity.DEFAULT_SECTION
                d.selectSection(view!!.getId())
            }
        }
    }
}
