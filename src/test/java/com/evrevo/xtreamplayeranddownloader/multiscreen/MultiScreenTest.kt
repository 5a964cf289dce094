/*
 * Walks the multi-screen feature end to end. A refresh fills the database from the panel of
 * RefreshTestSupport, More > multi-screen opens the layout chooser, and its two-pane layout is
 * opened. Each pane is then filled through PickActivity. pick taps a pane, builds the picker from
 * the requested intent, taps a category then a channel, and feeds the picker's result back to the
 * screen. The test then destroys the screen, checks that both libVLC players were released, and
 * reopens the saved layout through the restore prompt to find the same channels playing in the
 * same panes.
 */
package com.evrevo.xtreamplayeranddownloader.multiscreen

import com.evrevo.xtreamplayeranddownloader.freshState
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.MoreTab
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport.context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.videolan.libvlc.MediaPlayer
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiScreenTest {

    @Before
    fun fresh() = freshState()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Pumps the main looper every 10 ms until done is true or 5 seconds pass. It returns quietly
     * on timeout, so callers must check the outcome themselves, as tap does with !!.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Taps the row of the picker's list that shows the text, once it is there. */
    private fun tap(list: RecyclerView, text: String) {
        fun row(): View? {
            // The list is measured and laid out at a fixed 1000 by 2000 px so it creates its rows
            // before they are searched. This runs on each poll because the same list changes from
            // categories to channels.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            // Only attached children are searched, so the wanted row must fall within the 2000 px
            // height.
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == text }
        }
        idleUntil { row() != null }
        // If the row did not appear within the 5 seconds, row() is null here and the test fails.
        row()!!.performClick()
    }

    /** A pane tapped opens the picker; the category and channel tapped there come back to the pane. */
    private fun pick(screen: MultiScreenActivity, pane: View, category: String, channel: String) {
        pane.performClick()
        // The pane starts the picker for a result; the recorded request keeps the intent that the
        // result is later delivered against.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PickActivity::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(PickActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        tap(list, category)
        // The first tap turns the same list into that category's channels; the second picks the
        // channel, which must finish the picker.
        tap(list, channel)
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent back to the screen, as if the picker had
        // returned.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * For each live player: the URI it was last given, the pane it is attached to and whether it
     * plays. Null slots are dropped, so only filled panes count.
     */
    private fun playing(screen: MultiScreenActivity) = screen.players.filterNotNull().map {
        listOf(it.lastMediaUri, it.attachedLayout, it.isPlaying)
    }

    @Test
    fun twoPanesPlayTheirOwnChannelsAndRestoreReopensThem() {
        App.prefsX = PrefsX(context)
        val base = RefreshTestSupport.startPanel()
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", base, "", 1, true))
        MyRefreshService.start(context, Intent.ACTION_VIEW, false)
        RefreshTestSupport.run(MyRefreshService::class.java, shadowOf(context).nextStartedService, App.refreshingStatus)
        // Cleared after the refresh so that the count of 2 below covers only the players the two
        // panes create.
        MediaPlayer.instances.clear()

        // More > multi-screen (no saved layout yet) opens the chooser; its first layout: two panes side by side.
        val toChooser = MoreTab.open(R.string.more_multi_screen)
        assertEquals(ChooseMultiScreenActivity::class.java.name, toChooser?.component?.className)
        val chooser = Robolectric.buildActivity(ChooseMultiScreenActivity::class.java, toChooser).setup().get()
        chooser.findViewById<View>(R.id.btn_multi1).performClick()
        assertTrue(chooser.isFinishing)
        val open = shadowOf(chooser).nextStartedActivity
        val controller = Robolectric.buildActivity(MultiScreenActivity::class.java, open).setup()
        val screen = controller.get()
        // The first layout has two panes, so there is no third view.
        assertNull(screen.player_view_3)

        pick(screen, screen.player_view_1!!, "Cat 1", "1 - N101")
        pick(screen, screen.player_view_2!!, "Cat 2", "3 - N103")
        shadowOf(Looper.getMainLooper()).idle()
        // Each pane plays the live URL built from base, user u, password p and the stream id with
        // .ts: 101 in pane 1 and 103 in pane 2.
        assertEquals(listOf(
            listOf("$base/live/u/p/101.ts", screen.player_view_1, true),
            listOf("$base/live/u/p/103.ts", screen.player_view_2, true)
        ), playing(screen))
        assertEquals(listOf("N101", "N103"), listOf(R.id.tv_name_1, R.id.tv_name_2).map { screen.findViewById<TextView>(it).text.toString() })
        assertEquals(2, MediaPlayer.instances.size)

        // Leaving releases the players; More > multi-screen now asks, and "restore" reopens the layout with its channels.
        val players = MediaPlayer.instances.toList()
        // The two players were kept with toList before destroy, so each can be checked for release
        // afterwards.
        controller.pause().stop().destroy()
        assertEquals(listOf(true, true), players.map { it.released })
        // A layout is now saved, so the More row shows a dialog. Its positive button restores the
        // saved layout and its negative one chooses a new layout.
        val toRestored = MoreTab.open(R.string.more_multi_screen, confirm = true)
        val asked = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Open saved layout", "Choose a new layout"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { asked.getButton(it).text.toString() })
        assertEquals(MultiScreenActivity::class.java.name, toRestored?.component?.className)
        val restored = Robolectric.buildActivity(MultiScreenActivity::class.java, toRestored).setup().get()
        // Choice 0 is the two-pane layout picked earlier with btn_multi1, restored with both of
        // its channels.
        assertEquals(0, restored.choice)
        assertEquals(listOf(
            listOf("$base/live/u/p/101.ts", restored.player_view_1, true),
            listOf("$base/live/u/p/103.ts", restored.player_view_2, true)
        ), playing(restored))
    }
}
