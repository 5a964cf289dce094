/*
 * Starts a StandInServer before each test and points app.hosts at it, then checks activation for
 * an install from outside the Play store. The first launcher start stores a device id in the
 * default preferences, and a second start must keep it. PacksActivity then asks the vendor for
 * that id's status. A vendor answer that maps the id to "2" must set lifetimePremiumUser and leave
 * the packs screen showing its empty layout.
 */
package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.start.SpActivity
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** Activation on an install from elsewhere: the device id made at the start goes to the vendor, whose device status makes the user premium. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<App>())

    @Before
    fun vendor() {
        System.setProperty("app.hosts", StandInServer.start(0))
    }

    @After
    fun stop() {
        StandInServer.stop()
        System.clearProperty("app.hosts")
    }

    @Test
    fun theDeviceIdMadeAtTheFirstStartGoesToTheVendorWhoseLifetimeStatusUnlocksAndRebuildsThePacksScreen() {
        freshState()
        Screens.awaitNextStarted(Robolectric.buildActivity(SpActivity::class.java).setup().get())
        // ifEmpty { null } keeps waitFor waiting while no id is stored.
        val id = waitFor { prefs.getString("myDeviceID", "")!!.ifEmpty { null } }
        Screens.awaitNextStarted(Robolectric.buildActivity(SpActivity::class.java).setup().get())
        // The second start must not replace the stored id.
        assertEquals(id, prefs.getString("myDeviceID", ""))
        StandInServer.put("vendor", """{"devices": {"$id": "2"}}""")
        val controller = Robolectric.buildActivity(PacksActivity::class.java).setup()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds for the flag; one more idle after the loop lets the screen's
        // rebuild run before its layout is checked.
        while (!prefs.getBoolean("lifetimePremiumUser", false) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getBoolean("lifetimePremiumUser", false))
        // The request log must contain the status call for this exact id.
        assertTrue(StandInServer.requests().any { it.contains("get-device-id-status-v2.php?device_id=$id&") })
        assertEquals(View.VISIBLE, controller.get().binding.emptyLayout.visibility)
    }
}
