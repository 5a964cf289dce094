/*
 * Opens the person page for id 819 while StandInServer serves the person and image paths. The test
 * waits for both profile images and checks the name, biography and alias text. It then opens the
 * first image full screen and steps through the viewer with the D-pad.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Intent
import android.view.KeyEvent
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest {
    @After
    fun stop() = stopStandIn()

    @Test
    fun thePersonPageShowsTheImagesAndOneOpensFullScreen() {
        standInPlaylist()
        StandInServer.put("tmdb", """{"paths": {
            "person/819": {"id": 819, "name": "Edward", "gender": 2, "also_known_as": ["Ed", "E. N."], "biography": "Actor."},
            "person/819/images": {"id": 819, "profiles": [{"file_path": "/a.jpg"}, {"file_path": "/b.jpg"}]}}}""")
        // The id travels as a string extra and selects the person/819 paths.
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity::class.java).putExtra("id", "819")
        val activity = Robolectric.buildActivity(PersonInfoActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.items.size.takeIf { it == 2 } }
        // Each alias is followed by a space, a comma and a newline, so the two aliases become Ed
        // ,\nE. N. ,\n.
        assertEquals(listOf("Edward", "Actor.", "Ed ,\nE. N. ,\n"),
            listOf(activity.binding.nameText, activity.binding.biographyText, activity.binding.alsoKnownAsText).map { it.text.toString() })

        activity.binding.castRecycler.row(0).performClick()
        val full = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenImageActivity::class.java.name, full.component!!.className)
        assertEquals(0, full.getIntExtra("position", -1))
        // Each URL is the original-size base followed by the file_path; the path's leading slash
        // produces the double slash.
        assertEquals(listOf("http://image.tmdb.org/t/p/original//a.jpg", "http://image.tmdb.org/t/p/original//b.jpg"),
            full.getBundleExtra("bundle")!!.getStringArrayList("list"))

        // The viewer opens on the tapped image and moves on to the last one.
        val viewer = Robolectric.buildActivity(FullscreenImageActivity::class.java, full).setup().get()
        // The viewer starts at 0 of two images: the first right press reaches image 1, the last,
        // and the second has nowhere to go, so it shows the toast.
        viewer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null)
        viewer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null)
        assertEquals("No more images", ShadowToast.getTextOfLatestToast())
    }
}
