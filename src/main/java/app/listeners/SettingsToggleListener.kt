/*
 * Writes SettingsActivity switch changes to shared preferences, one key per kind. Most kinds are
 * gated: the value is saved only when the store reports premium or unlocked; otherwise the packs
 * screen opens and nothing is stored. Kinds 0 and 18 reverse that gate and restrict only switching
 * off. Kinds 9 and 10 keep the two TV player layout buttons exclusive, kind 16 stores the inverse
 * of the checked state, and kind 18 also launches a background job.
 */
package app.listeners

import app.ui.StringConcat
import app.media.util.AppUtils
import android.widget.CompoundButton
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity
import app.concurrency.AppDispatchers
import app.concurrency.CoroutineBuilders

class SettingsToggleListener(val activity: SettingsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val d = activity
        when (kind) {
            0 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // A user without premium or unlock who unchecks gets the packs screen and nothing
                // is stored. Checking always stores true, whatever the status.
                if (!d.prefStore().isPremium() && !d.prefStore().isUnlocked() && !checked) {
                    AppUtils.openActivity(d, PacksActivity::class.java)
                } else
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "showEPGWithChannelPoster", checked)
            }
            1 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Same gate for kinds 1, 3, 4, 5, 7, 8, 19 and every kind above 19: either flag
                // allows the write, and with both false the change is dropped.
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "showHomeFavoriteTvs", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            2 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Kinds 2, 6 and 11 to 17 are saved without any premium check.
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "moviesTitle", checked)
            }
            3 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "moviesCast", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            4 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "moviesCrew", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            5 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "moviesRelated", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            6 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "seriesTitle", checked)
            }
            7 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "seriesCast", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            8 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "seriesCrew", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            9 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Only a check writes anything: 1 here, 2 for kind 10. The false case does
                // nothing, so unchecking the partner button cannot overwrite the stored layout.
                if (checked) {
                    StringConcat.putInt(d.prefStore().sharedPrefs, "tvPlayerLayout", 1)
                    d.binding.rbTvPlayerLayout2.setChecked(false)
                }
            }
            10 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (checked) {
                    StringConcat.putInt(d.prefStore().sharedPrefs, "tvPlayerLayout", 2)
                    d.binding.rbTvPlayerLayout1.setChecked(false)
                }
            }
            11 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // The preference is stored before updateVisibility is called.
                d.prefStore().sharedPrefs.edit().putBoolean("downloadSubtitles", checked).apply()
                d.updateVisibility()
            }
            12 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "rememberBrightness", checked)
            }
            13 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "resumeMovies", checked)
            }
            14 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "autoPlayNext", checked)
            }
            15 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "resumeEpisodes", checked)
            }
            16 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Stored inverted: checking stores false, and unchecking stores true.
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "chromecast_redirect", !checked)
            }
            17 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                StringConcat.putBoolean(d.prefStore().sharedPrefs, "auto_refresh", checked)
            }
            18 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                // Same reversed gate as kind 0: only unchecking without premium or unlock is
                // blocked.
                if (!d.prefStore().isPremium() && !d.prefStore().isUnlocked() && !checked) {
                    AppUtils.openActivity(d, PacksActivity::class.java)
                } else {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "watchHistory", checked)
                    // After saving, a SubtitleLoadState job starts on a scope created here from
                    // the io dispatcher, not on the activity's lifecycleScope.
                    CoroutineBuilders.launch(CoroutineBuilders.createScope(AppDispatchers.io), null, SubtitleLoadState(d, null), 3)
                }
            }
            19 -> {
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "showHomeFavoriteMovies", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
            else -> {
                // Every kind above 19 lands here and is gated like kind 19.
                val i = SettingsActivity.DEFAULT_SECTION
                if (d.prefStore().isPremium() || d.prefStore().isUnlocked()) {
                    StringConcat.putBoolean(d.prefStore().sharedPrefs, "showHomeFavoriteSeries", checked)
                } else
                    AppUtils.openActivity(d, PacksActivity::class.java)
            }
        }
    }
}
