/*
 * Serves vendor answers from StandInServer under the vendor key and checks how the app reacts. The
 * first test lets MainActivity's check set versionMadeObsolete, then starts SpActivity, which must
 * route to ObsoleteActivity, whose button opens the answer's action_url. The second test stores a
 * playlist, goes from SpActivity to MainActivity without the Play store flag, and expects the
 * update dialog.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.inAppBilling.ObsoleteActivity
import com.evrevo.xtreamplayeranddownloader.start.SpActivity
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** The version check at the main screen's start, the start that honours it and the obsolete screen's button, and the update dialog off the Play store. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<App>())

    @After
    fun stop() {
        StandInServer.stop()
        System.clearProperty("app.hosts")
    }

    @Test
    fun aVendorAnswerMakingThisVersionObsoleteSendsTheNextStartToTheObsoleteScreen() {
        System.setProperty("app.hosts", StandInServer.start(0))
        StandInServer.put("vendor", """{"versions": {"android": {"current_version": 44, "make_smaller_versions_obsolete": 1,
            "user_paid_state": -1, "obsolete_reason": "This version is retired", "action_url": "https://vendor.example/"}}}""")
        // Flags the install as from the Play store; the vendor answer here carries only an android
        // entry.
        prefs.edit().putBoolean("isInstalledFromPlaystore", true).commit()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Polls for up to 5 seconds until the check stores versionMadeObsolete, and stops early
        // once it is true.
        val end = System.currentTimeMillis() + 5000
        while (!prefs.getBoolean("versionMadeObsolete", false) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }

        // A new launcher start reads the stored flag and must go to ObsoleteActivity.
        val next = Screens.awaitNextStarted(Robolectric.buildActivity(SpActivity::class.java).setup().get())
        assertEquals(ObsoleteActivity::class.java.name, next?.component?.className)
        val obsolete = Robolectric.buildActivity(ObsoleteActivity::class.java, next).setup().get()
        assertEquals("This version is retired", obsolete.binding.tvObsoleteMsg.text.toString())
        // The button must start ACTION_VIEW on the answer's action_url.
        obsolete.binding.btnAction.performClick()
        val view = shadowOf(obsolete).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://vendor.example/", view.action to view.dataString)
    }

    @Test
    fun offThePlayStoreANewerVersionFromTheVendorShowsThePleaseUpdateDialog() {
        freshState()
        System.setProperty("app.hosts", StandInServer.start(0))
        // Only an amazon entry, with current_version 44 and force_user 0; a dialog titled Please
        // update is expected.
        StandInServer.put("vendor", """{"versions": {"amazon": {"current_version": 44, "force_user": 0}}}""")
        // A stored playlist lets SpActivity go on to MainActivity.
        runBlocking { LocalDb.dao(ApplicationProvider.getApplicationContext()).insert(Playlist(0, "Home", "u", "p", StandInServer.base(), "", 1, true)) }
        val main = Screens.awaitNextStarted(Robolectric.buildActivity(SpActivity::class.java).setup().get())
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Waits for any alert dialog, then checks its title.
        val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Please update", shadowOf(dialog).title)
    }
}
