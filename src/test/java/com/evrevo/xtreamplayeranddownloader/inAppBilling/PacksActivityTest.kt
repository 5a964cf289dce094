/*
 * Drives the packs screen through Robolectric against the BillingClient class, whose purchases and
 * flows lists the Store helper fills and clears. One test follows the app from SpActivity through
 * MainActivity to the PacksActivity intent that the main screen starts. Another reads the four
 * product rows, then taps through AboutPackActivity to a buy that adds no purchase. A third pays
 * for a product before the screen starts and checks the premium flag and the layout. The purchase
 * lists, StandInServer and the app.hosts property are shared by the whole process, so the @After
 * step resets all three.
 */
package com.evrevo.xtreamplayeranddownloader.inAppBilling

import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.start.SpActivity
import standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The packs screen over the billing stand-in: prices, an unpaid buy, a paid user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PacksActivityTest {

    /**
     * A getter, so each read fetches the App context's default preferences afresh; the tests read
     * only the premiumUser flag through it.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<App>())

    /**
     * Without this step, a purchase from Store.pay or a recorded flow would carry over: the next
     * test would start as a premium user, or the check on the flows list would fail.
     */
    @After
    fun clearStore() {
        Store.clear()
        StandInServer.stop()
        System.clearProperty("app.hosts")
    }

    /** After the start, the licence refused (its stand-in): without a playlist the store wall shows the restore and store rows. */
    @Test
    fun afterTheStartTheStoreWallWithoutAPlaylistOffersRestoreAndTheStore() {
        freshState()
        System.setProperty("app.hosts", StandInServer.start(0))
        // Builds and starts SpActivity, then waits for the screen it starts next before
        // MainActivity is built.
        Screens.awaitNextStarted(Robolectric.buildActivity(SpActivity::class.java).setup().get())
        // The main screen without a playlist also opens the playlists list; the wall opens the packs.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // generateSequence keeps calling awaitNextStarted and ends on a null result; first skips
        // intents for other screens, such as the playlists list, and throws NoSuchElementException
        // if no PacksActivity intent arrives.
        val packs = generateSequence { Screens.awaitNextStarted(main, 1000) }.first { it.component?.className == PacksActivity::class.java.name }
        // Built from the captured intent, so the packs screen gets the extras that the wall sent.
        val screen = Robolectric.buildActivity(PacksActivity::class.java, packs).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = Screens.visibleTexts(screen.binding.recyclerView)
        // The texts are passed as the failure message, so a failing check shows what was on
        // screen; the absence of a Monthly row means the products are not listed on this wall.
        assertTrue(texts.toString(), texts.containsAll(listOf("Restore purchases", "Go to Google Play")) && "Monthly" !in texts)
    }

    @Test
    fun listsTheFourProductsWithPricesAndAnUnpaidBuyChangesNothing() {
        val packs = Robolectric.buildActivity(PacksActivity::class.java).setup().get()
        // Advances the main looper clock by one second and runs every task due by then, so delayed
        // work posted while the screen starts has finished.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The filter below keeps only texts whose first character is a letter or '$', which leaves
        // each product name followed by its store price.
        val rows = packs.binding.recyclerView
        // Each row: discount badge, name, store price, price before the discount.
        assertEquals(listOf("Monthly", "$1.99", "Every 6 months", "$8.99", "Yearly", "$14.99", "One time", "$29.99"),
            Screens.visibleTexts(rows).filter { it[0].isLetter() || it[0] == '$' })

        // The first row is Monthly; its click records an AboutPackActivity start on the activity's
        // shadow.
        rows.getChildAt(0).performClick()
        val about = shadowOf(packs).nextStartedActivity
        assertEquals(AboutPackActivity::class.java.name, about.component?.className)
        val aboutPack = Robolectric.buildActivity(AboutPackActivity::class.java, about).setup().get()
        aboutPack.binding.btnBuy.performClick()
        ShadowLooper.idleMainLooper()

        // One flow was launched, for the monthly product id, and no purchase was added, so the
        // page stays open and premiumUser stays false.
        assertEquals(listOf("xtream.monthly"), BillingClient.flows)
        assertFalse(aboutPack.isFinishing)
        assertFalse(prefs.getBoolean("premiumUser", false))
    }

    @Test
    fun aPaidSubscriptionSetsPremiumAndRebuildsTheScreen() {
        // Adds a purchased, acknowledged yearly purchase with the token token-xtream.yearly before
        // the screen is built, so the purchase is already there when the screen starts.
        Store.pay("xtream.yearly")
        val controller = Robolectric.buildActivity(PacksActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getBoolean("premiumUser", false))
        val packs = controller.get()
        // A premium user gets no product list, and the empty layout takes its place.
        assertEquals(View.GONE, packs.binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, packs.binding.emptyLayout.visibility)
    }
}
