package com.evrevo.xtreamplayeranddownloader.start

import android.widget.Button
import android.widget.EditText
import com.evrevo.xtreamplayeranddownloader.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Add1StreamActivityTest {

    @Before
    fun standIn() = startFormTest()

    @After
    fun stop() = endFormTest()

    @Test
    fun aStreamTypedInIsStoredAsAOneUrlPlaylist() {
        val activity = form(Add1StreamActivity::class.java)
        activity.findViewById<EditText>(R.id.playlistNameField).setText("News")
        activity.findViewById<EditText>(R.id.inputField).setText("http://streams.test/news.ts")
        activity.findViewById<Button>(R.id.addButton).performClick()
        // Saving is not done on the main thread, so waitFor idles the looper until exactly one
        // playlist is stored; singleOrNull lets neither zero nor two rows pass.
        val stored = waitFor { storedPlaylists(activity).singleOrNull() }
        assertEquals(listOf("News", "http://streams.test/news.ts", 3), listOf(stored.name, stored.url, stored.type))
    }
}
