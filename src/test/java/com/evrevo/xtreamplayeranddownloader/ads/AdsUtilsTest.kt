/*
 * Checks AdsUtils.loadAdmobBanner for both kinds of user. For a free user it should record the
 * banner in ShownAds.ALL and leave the container VISIBLE. Once premiumUser is set, it should
 * record nothing and set the container to GONE.
 */
package com.evrevo.xtreamplayeranddownloader.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.google.android.gms.ads.ShownAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsUtilsTest {
    @Test
    fun freeUserGetsTheBannerPremiumUserNone() {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = PrefsX(ctx)
        val free = FrameLayout(ctx)
        AdsUtils.loadAdmobBanner(ctx, prefs, "free-unit", free)
        // Idles the main looper so that posted loading finishes before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShownAds.ALL.contains("banner:free-unit"))
        assertEquals(View.VISIBLE, free.visibility)

        prefs.premiumUser = true
        val paid = FrameLayout(ctx)
        // A second unit id keeps the first banner's record from affecting the negative check.
        AdsUtils.loadAdmobBanner(ctx, prefs, "paid-unit", paid)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShownAds.ALL.contains("banner:paid-unit"))
        assertEquals(View.GONE, paid.visibility)
    }
}
