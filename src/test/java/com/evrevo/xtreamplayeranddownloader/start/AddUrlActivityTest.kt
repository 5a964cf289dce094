package com.evrevo.xtreamplayeranddownloader.start

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AddUrlActivityTest {

    @Before
    fun standIn() = startFormTest()

    @After
    fun stop() = endFormTest()

    @Test
    fun anM3uUrlTypedInIsStoredAndTheListOpens() {
        // The playlist service does not answer: its pairing part hides, the form and its button stay.
        StandInServer.stop()
        val activity = form(AddUrlActivity::class.java)
        // The service is stopped, so the pairing part is hidden only after the failed call; the
        // test waits for inputLayout to be GONE.
        waitFor { activity.findViewById<View>(R.id.inputLayout).takeIf { it.visibility == View.GONE } }
        assertTrue(listOf(R.id.playlistNameField, R.id.inputField, R.id.addButton).all { activity.findViewById<View>(it).isShown })
        assertEquals("Add", activity.findViewById<Button>(R.id.addButton).text.toString())
        activity.findViewById<EditText>(R.id.playlistNameField).setText("Lists")
        activity.findViewById<EditText>(R.id.inputField).setText("http://lists.test/all.m3u")
        activity.findViewById<Button>(R.id.addButton).performClick()
        val stored = waitFor { storedPlaylists(activity).singleOrNull() }
        // The URL form stores its playlists with type 2, where the single-stream form uses 3 and
        // the account form 1.
        assertEquals(listOf("Lists", "http://lists.test/all.m3u", 2), listOf(stored.name, stored.url, stored.type))
        // The list opens a moment after the save, so the clock is run one second ahead before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MyPlaylistsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUrlThatIsNoUrlIsRefused() {
        val activity = form(AddUrlActivity::class.java)
        activity.findViewById<EditText>(R.id.playlistNameField).setText("Lists")
        // "all.m3u" has no scheme or host, so the form must mark the URL field and store nothing.
        activity.findViewById<EditText>(R.id.inputField).setText("all.m3u")
        activity.findViewById<Button>(R.id.addButton).performClick()
        // Two seconds on the clock would let a save that was let through land before the empty
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(activity.findViewById<EditText>(R.id.inputField).error)
        assertTrue(storedPlaylists(activity).isEmpty())
    }

    @Test
    fun theRemoteFillShowsTheCodeAndFillsNameAndUrlFromTheService() {
        // The served token gives code 8765, and the entry under that code holds only a name and a
        // URL, the two fields this form has.
        StandInServer.put("playlist", """{"token": {"code": "8765"}, "codes": {"8765": {"name": "Remote", "url": "http://remote.test/all.m3u"}}}""")
        val activity = form(AddUrlActivity::class.java)
        waitFor { activity.findViewById<EditText>(R.id.inputField).text.toString().takeIf { it.isNotEmpty() } }
        // titleText shows the code, and the two fields hold what the service sent.
        assertEquals(listOf("8765", "Remote", "http://remote.test/all.m3u"),
            listOf(R.id.titleText, R.id.playlistNameField, R.id.inputField).map { activity.findViewById<TextView>(it).text.toString() })
    }
}
