package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evrevo.xtreamplayeranddownloader.App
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

/** Activation (J03) on an install from elsewhere: the vendor's device status makes the user premium. */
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
    fun theVendorsLifetimeStatusUnlocksAndRebuildsThePacksScreen() {
        prefs.edit().putBoolean("isInstalledFromPlaystore", false).putString("myDeviceID", "dev-7").commit()
        StandInServer.put("vendor", """{"devices": {"dev-7": "2"}}""")
        val controller = Robolectric.buildActivity(PacksActivity::class.java).setup()
        val end = System.currentTimeMillis() + 5000
        while (!prefs.getBoolean("lifetimePremiumUser", false) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getBoolean("lifetimePremiumUser", false))
        assertTrue(StandInServer.requests().any { it.contains("get-device-id-status-v2.php?device_id=dev-7") })
        assertEquals(View.VISIBLE, controller.get().binding.emptyLayout.visibility)
    }
}
