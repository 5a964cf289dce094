package com.evrevo.xtreamplayeranddownloader.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AddApiActivityTest {

    @Before
    fun standIn() = startFormTest()

    @After
    fun stop() = endFormTest()

    /**
     * Fills the four fields and presses add. The host is typed into the field with id xmlTvField,
     * so every check on the host reads that field.
     */
    private fun AddApiActivity.type(name: String, user: String, pass: String, host: String) {
        findViewById<EditText>(R.id.playlistNameField).setText(name)
        findViewById<EditText>(R.id.userField).setText(user)
        findViewById<EditText>(R.id.passField).setText(pass)
        findViewById<EditText>(R.id.xmlTvField).setText(host)
        findViewById<Button>(R.id.addButton).performClick()
    }

    @Test
    fun anAccountTypedInIsStoredAndTheListOpens() {
        // The playlist service does not answer: its pairing part hides, the form and its button stay.
        StandInServer.stop()
        val activity = form(AddApiActivity::class.java)
        // The pairing part is hidden once the call to the stopped service fails, and that happens
        // off the main thread, so the looper is idled until inputLayout is GONE before the visible
        // fields are checked.
        waitFor { activity.findViewById<View>(R.id.inputLayout).takeIf { it.visibility == View.GONE } }
        assertTrue(listOf(R.id.playlistNameField, R.id.userField, R.id.passField, R.id.xmlTvField, R.id.addButton).all { activity.findViewById<View>(it).isShown })
        assertEquals("Add", activity.findViewById<Button>(R.id.addButton).text.toString())
        activity.type("Home", "user", "pass", "http://panel.test:8080")
        val stored = waitFor { storedPlaylists(activity).singleOrNull() }
        // The whole row is compared, so the empty string and 1 after the host, and false at the
        // end, are exactly what the form writes for a new account; only the id is taken from the
        // row itself.
        assertEquals(Playlist(stored.id, "Home", "user", "pass", "http://panel.test:8080", "", 1, false), stored)
        // The list opens a moment after the save, so the clock is run one second ahead before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MyPlaylistsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyHostIsRefused() {
        val activity = form(AddApiActivity::class.java)
        activity.type("Home", "user", "pass", "")
        // The clock is run two seconds ahead so that a save, had it been let through, would have
        // landed before the empty list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(activity.findViewById<EditText>(R.id.xmlTvField).error)
        assertTrue(storedPlaylists(activity).isEmpty())
    }

    @Test
    fun editingUpdatesTheAccountInPlace() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val old = store(context, Playlist(0, "Old", "user", "pass", "http://panel.test", "", 1, false))
        val intent = Intent(context, AddApiActivity::class.java).putExtra("id", old.id)
        val activity = form(AddApiActivity::class.java, intent)
        val name = activity.findViewById<EditText>(R.id.playlistNameField)
        // Typing starts only after the stored name has been loaded into the form by its id.
        waitFor { name.text.toString().takeIf { it == "Old" } }
        activity.type("New", "user", "pass", "http://panel.test")
        // One row, keeping the old id and carrying the new name, shows the edit updated the
        // playlist in place.
        waitFor { storedPlaylists(activity).singleOrNull()?.takeIf { it.name == "New" && it.id == old.id } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Unlike a new account, an edit opens no further screen; the form only finishes.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRemoteFillShowsTheCodeAndFillsTheFormFromTheService() {
        StandInServer.put("playlist", """{"token": {"code": "4321"}, "codes": {"4321":
            {"name": "Remote", "user": "ru", "pass": "rp", "host": "http://remote.test"}}}""")
        val activity = form(AddApiActivity::class.java)
        // The host field being filled marks the remote fill as arrived.
        waitFor { activity.findViewById<EditText>(R.id.xmlTvField).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("4321", activity.findViewById<TextView>(R.id.titleText).text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.headerIcon).drawable)
        assertEquals(listOf("Remote", "ru", "rp", "http://remote.test"),
            listOf(R.id.playlistNameField, R.id.userField, R.id.passField, R.id.xmlTvField).map { activity.findViewById<EditText>(it).text.toString() })
    }
}
