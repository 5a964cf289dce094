package com.evrevo.xtreamplayeranddownloader.vionPlayer

import com.evrevo.xtreamplayeranddownloader.freshState
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.browse.categories.CategoryListFragment
import app.media.util.CategoryHolder
import app.player.ChannelListFragment2
import app.player.ItemListFragment
import app.player.PlayerLauncher2
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.videolan.libvlc.MediaPlayer
import standin.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

/** The live players (layouts 2 and 1) on the libVLC stand-in, with channels of the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlayersTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: PrefsX
    private lateinit var playlist: Playlist
    /**
     * Unix seconds, the unit of the panel's timestamps and of EPGProgram start and stop.
     */
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        freshState()
        val base = StandInServer.start(0)
        // The panel account matches the playlist's user and pass. "Panel News" runs from now-300
        // to now+300, so it is on air during the test.
        StandInServer.put("panel", """{"users": [{"username": "user", "password": "pass"}],
            "live_streams": [
              {"num": 1, "name": "News", "stream_id": 101, "epg_channel_id": "news.ch", "category_id": "7"},
              {"num": 2, "name": "Sport", "stream_id": 102, "epg_channel_id": "sport.ch", "category_id": "7"},
              {"num": 3, "name": "Music", "stream_id": 103, "epg_channel_id": "music.ch", "category_id": "7"}],
            "epg": {"101": [{"title": "Panel News", "start_timestamp": ${now - 300}, "stop_timestamp": ${now + 300}}]}}""")
        prefs = PrefsX(app)
        // With direct EPG off, the player reads the programme from the database.
        // inDirectModeTheProgrammeComesFromThePanel turns it on.
        prefs.directEPG = false
        playlist = Playlist(1, "Panel", "user", "pass", base, "", 1, true)
        // Screens read the prefs and the current playlist from App, so both are set before any
        // screen starts.
        App.prefsX = prefs
        App.playlist = playlist
        val programme = EPGProgram().apply {
            // The local programme is keyed by the hash of News's epg_channel_id and spans now-600
            // to now+600. Its title "Noon News" differs from the panel's "Panel News".
            channelId = "news.ch".hashCode().toLong(); start = now - 600; stop = now + 600; title = "Noon News"
        }
        runBlocking {
            // Category id "7" matches every channel's category_id. Its name "Live" is what layout1
            // taps and what the channel list overlay should select.
            LocalDb.dao(app).insertCategories(listOf(Category.new("7", "Live", 3)))
            // The channels are read from the panel itself, so database and panel agree on stream
            // ids and numbers.
            LocalDb.dao(app).insertTvs(channels())
            LocalDb.dao(app).insertEPGPrograms(listOf(programme))
        }
    }

    /** The screens a test starts; destroyed after it, so that none keeps running into the next test. */
    private val started = ArrayList<ActivityController<*>>()

    /**
     * The controller is registered before setup runs, then the set-up activity is returned.
     */
    private fun <T : Activity> start(controller: ActivityController<T>): T = controller.also { started += it }.setup().get()

    @After
    fun tearDown() {
        started.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        StandInServer.stop()
    }

    /** The panel's channel list, as the app reads it (get_live_streams). */
    private fun channels(): ArrayList<LiveTvStream> = Gson().fromJson(
        URL(playlist.getApiUrl("get_live_streams")).readText(), object : TypeToken<ArrayList<LiveTvStream>>() {}.type)

    /**
     * The URL the player is expected to hand the media player for a stream id. For example,
     * url(103) is what plays once channel 3 is picked.
     */
    private fun url(id: Int) = playlist.getTVPlayUrl(prefs, id.toString())

    /**
     * Unlike waitFor, this gives up silently after 600 rounds of 20 ms, about 12 seconds, so a
     * timeout surfaces as the following assertion failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The channel list's screen starts the player through the launcher. */
    private fun layout2(list: ArrayList<LiveTvStream>, position: Int): TVPlayerLayout2Activity {
        val host = start(Robolectric.buildActivity(Activity::class.java))
        PlayerLauncher2.launchPlayer(host, list, position, "7")
        // The launcher only starts an intent from the host; the test builds the player from that
        // intent itself.
        val intent: Intent = shadowOf(host).nextStartedActivity
        return start(Robolectric.buildActivity(TVPlayerLayout2Activity::class.java, intent))
    }

    @Test
    fun layout2PlaysZapsAndShowsTheProgrammeOnAir() {
        val player = layout2(channels(), 0)
        val controls = player.binding.includedBinding
        // The programme title filling in marks the player as started and its EPG as loaded.
        idleUntil { controls.currentProgramTitle.text.isNotEmpty() }
        assertEquals(url(101), MediaPlayer.last().lastMediaUri)
        // Direct EPG is off, so the title is the local "Noon News" and not the panel's programme.
        assertEquals(app.getString(R.string.now, "Noon News"), controls.currentProgramTitle.text.toString())
        controls.epgButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The EPG list holds the one programme stored for the News channel.
        assertEquals(1, player.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single().adapter.itemCount)

        controls.nextChannelButton.performClick()
        // Zapping from position 0 moves to the next channel in the list, stream 102.
        idleUntil { MediaPlayer.last().lastMediaUri == url(102) }
        assertEquals(url(102), MediaPlayer.last().lastMediaUri)

        // Digit 3 shows at once in subtitleText. Five seconds later the player switches to the
        // channel numbered 3, Music with stream 103.
        player.onKeyDown(KeyEvent.KEYCODE_3, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))
        assertEquals("3", player.binding.subtitleText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { MediaPlayer.last().lastMediaUri == url(103) }
        assertEquals(url(103), MediaPlayer.last().lastMediaUri)

        // The one control that shows the settings image opens the player's settings.
        val settings = app.getDrawable(R.drawable.ic_settings)!!.constantState
        // The test takes whichever of the close and settings buttons is shown with the settings
        // image. It compares drawables by constantState, and single() demands exactly one such
        // button.
        val shown = listOf(controls.closeButton, controls.settingsButton).filter { it.isShown && it.drawable.constantState == settings }
        shown.single().performClick()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is app.player.PlayerSettingsDialog)
    }

    @Test
    fun layout2SwitchesToANumberTypedWhileTheProgrammeBarTicks() {
        val player = layout2(channels(), 0)
        idleUntil { player.binding.includedBinding.currentProgramTitle.text.isNotEmpty() }
        // The digit is typed only after the programme bar has started, so the switch must still
        // happen while the bar keeps updating.
        player.onKeyDown(KeyEvent.KEYCODE_3, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { MediaPlayer.last().lastMediaUri == url(103) }
        assertEquals(url(103), MediaPlayer.last().lastMediaUri)
    }

    @Test
    fun theChannelListOpensOnTheCategoryAndPlaysTheChannelPicked() {
        val player = layout2(channels(), 0)
        // The overlay is opened only once the first channel is playing.
        idleUntil { MediaPlayer.last().isPlaying }
        player.binding.includedBinding.optionsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val overlay = player.supportFragmentManager.fragments.filterIsInstance<ChannelListFragment2>().single()
        // The overlay waits 100 ms before loading the category's channels.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); overlay.channelAdapter.itemCount == 3 }
        // The selected category is the one the launcher was given, "7", named "Live".
        assertEquals("Live", overlay.categoryAdapter.categories[overlay.categoryAdapter.selectedPosition].categoryName)
        // The third row, as the list binds it, is tapped.
        val row = overlay.channelAdapter.onCreateViewHolder(overlay.binding.channelList, 0)
        overlay.channelAdapter.onBindViewHolder(row, 2)
        // Clicking the bound row of the third channel plays stream 103.
        row.itemView.performClick()
        idleUntil { MediaPlayer.last().lastMediaUri == url(103) }
        assertEquals(url(103), MediaPlayer.last().lastMediaUri)
    }

    @Test
    fun inDirectModeTheProgrammeComesFromThePanel() {
        // Turned on before the player starts, so the programme shown is the panel's "Panel News"
        // for stream 101.
        prefs.directEPG = true
        val controls = layout2(channels(), 0).binding.includedBinding
        idleUntil { controls.currentProgramTitle.text.isNotEmpty() }
        assertEquals(app.getString(R.string.now, "Panel News"), controls.currentProgramTitle.text.toString())
    }

    @Test
    fun layout2TakesABigListThroughPendingChannels() {
        // 1200 channels numbered 1 to 1200, with stream ids 1001 to 2200.
        val big = ArrayList((1..1200).map { i -> LiveTvStream().apply { num = i; name = "C$i"; streamId = 1000 + i } })
        // Position 1150 is the 1151st channel: num 1151, stream id 1000 + 1151 = 2151, which is
        // the URL checked below.
        layout2(big, 1150)
        // After startup the static pendingChannels is null again: the player has taken the list
        // handed over there.
        assertEquals(null, TVPlayerLayout2Activity.pendingChannels)
        idleUntil { MediaPlayer.last().lastMediaUri != null }
        assertEquals(url(2151), MediaPlayer.last().lastMediaUri)
    }

    @Test
    fun aFreeRecordingIsStartedStoppedAndRegistered() {
        val player = layout2(channels(), 0)
        idleUntil { MediaPlayer.last().isPlaying }
        // The first click starts a recording on the playing channel.
        player.binding.includedBinding.recordButton.performClick()
        val vlc = MediaPlayer.last()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name))
        // The last call sent to the media player is "record" with the folder named after the app
        // under public Downloads.
        assertEquals("record ${folder.absolutePath}", vlc.calls.last())
        // The recording counts one use of startRecordingLive, and titleText shows while it runs.
        assertEquals(1, prefs.getUsage("startRecordingLive"))
        assertEquals(View.VISIBLE, player.binding.titleText.visibility)

        player.binding.includedBinding.recordButton.performClick()
        // The second click stops the recording. The file the player wrote under a "vlc-record-"
        // name is expected in the same folder, renamed to start with "Recorded ".
        val recorded = File(folder, vlc.recordings[0].name.replace("vlc-record-", "Recorded "))
        // The in-app download list's tasks.
        val rows = { downloads.DownloadManager.getInstance(app).getCompletedDownloads().map { "${it.path} ${it.status}" } }
        // The import renames the file, then registers it, so the download list shows it.
        idleUntil { rows().isNotEmpty() }
        assertTrue(recorded.exists())
        // Exactly one completed download is listed: the renamed file, with status 5.
        assertEquals(listOf(recorded.absolutePath + " 5"), rows())
    }

    @Test
    fun aFreeUserPastSixRecordingsIsSentToThePacks() {
        // Six recordings are counted before the player starts.
        repeat(6) { prefs.recordUsage("startRecordingLive") }
        val player = layout2(channels(), 0)
        idleUntil { MediaPlayer.last().isPlaying }
        player.binding.includedBinding.recordButton.performClick()
        // The packs screen is started through the application context, so it is read from
        // shadowOf(app). No "record" call reached the player.
        assertEquals(PacksActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(MediaPlayer.last().calls.none { it.startsWith("record") })
    }

    /** The flat live-category list (the live tab) starts layout 1 when tvPlayerLayout is 1: its "Live" row is tapped. */
    private fun layout1(): TVPlayerLayout1Activity {
        // commit writes at once, so the category list already reads layout 1 when its row is
        // tapped.
        prefs.sharedPreferences.edit().putInt("tvPlayerLayout", 1).commit()
        val host = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        val tab = CategoryListFragment()
        // commitNow attaches the fragment at once, so its adapter and binding exist for the waits
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        var live = -1
        // The rows load off the main thread: first the index of "Live" is found among the items,
        // then the test waits until that row has a view holder to click.
        idleUntil { live = tab.adapter.items.orEmpty().indexOfFirst { (it as Category).categoryName == "Live" }; live >= 0 }
        idleUntil { tab.binding.recyclerView.findViewHolderForAdapterPosition(live) != null }
        (tab.binding.recyclerView.findViewHolderForAdapterPosition(live) as CategoryHolder).binding.clickView.performClick()
        val intent: Intent = shadowOf(host).nextStartedActivity
        // With tvPlayerLayout at 1, the tap starts layout 1, not the launcher's layout 2.
        assertEquals(TVPlayerLayout1Activity::class.java.name, intent.component?.className)
        return start(Robolectric.buildActivity(TVPlayerLayout1Activity::class.java, intent))
    }

    @Test
    fun layout1PlaysTheCategoryZapsAndShowsTheProgrammeOnAir() {
        val player = layout1()
        // One second on the clock lets layout 1 start playing the category's first channel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { player.binding.epgPanel.currentTitle.text.isNotEmpty() }
        assertEquals(url(101), MediaPlayer.last().lastMediaUri)
        // As in layout 2, direct EPG is off, so the on-air title comes from the local programme.
        assertEquals(app.getString(R.string.now, "Noon News"), player.binding.epgPanel.currentTitle.text.toString())
        // the category switch buttons show
        assertTrue(listOf(player.binding.categoryUp, player.binding.categoryDown).all { (it as ImageView).drawable != null })

        // Channel up moves from stream 101 to the next channel, 102.
        player.binding.controls.channelUpButton.performClick()
        idleUntil { MediaPlayer.last().lastMediaUri == url(102) }
        assertEquals(url(102), MediaPlayer.last().lastMediaUri)

        // A search lists the channels whose name holds the text, a second after the last edit.
        player.binding.searchInput.setText("mus")
        // Each round advances the clock 200 ms until the search has run. "mus" is found only in
        // "Music".
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); player.pagingAdapter.items.size == 1 }
        assertEquals("Music", (player.pagingAdapter.items.single() as LiveTvStream).name)
    }

    @Test
    fun layout1KeepsTypedDigitsUntilFiveSecondsAfterTheLast() {
        val player = layout1()
        player.onKeyDown(KeyEvent.KEYCODE_1, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))
        // Digit 1, then 4 seconds, then digit 2, then 2 seconds. Six seconds have passed since the
        // first digit but only two since the last, and "12" still shows, so the five-second wait
        // restarts with each digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        player.onKeyDown(KeyEvent.KEYCODE_2, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("12", player.binding.channelInputText.text.toString())
    }

    @Test
    fun layout1SendsAFreeUserPastFiveRecordingsToThePacks() {
        // Five recordings are counted here, where the layout 2 test counts six.
        repeat(5) { prefs.recordUsage("startRecordingLive") }
        val player = layout1()
        player.binding.controls.recordButton.performClick()
        // The packs screen is read right after the click, with no idling in between.
        assertEquals(PacksActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
