/*
 * Checks the screen offering the ways to add a playlist. Each of its three buttons starts its own
 * form: account, M3U URL or single stream. When opened with the launchedFromPlaylists extra set,
 * the screen also finishes once a form is chosen.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.widget.Button
import com.evrevo.xtreamplayeranddownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginOptionsActivityTest {

    @Test
    fun eachOptionOpensItsForm() {
        val activity = Robolectric.buildActivity(LoginOptionsActivity::class.java).setup().get()
        val forms = listOf(R.id.firstButton to AddApiActivity::class.java, R.id.secondButton to AddUrlActivity::class.java,
            R.id.thirdButton to Add1StreamActivity::class.java)
        for ((button, form) in forms) {
            activity.findViewById<Button>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass reads only the form
            // started by its own button.
            assertEquals(form.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun openedFromThePlaylistsListItClosesBehindTheForm() {
        // The extra is set to true, marking the screen as opened from the playlists list.
        val intent = android.content.Intent().putExtra("launchedFromPlaylists", true)
        val activity = Robolectric.buildActivity(LoginOptionsActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.secondButton).performClick()
        assertTrue(activity.isFinishing)
    }
}
