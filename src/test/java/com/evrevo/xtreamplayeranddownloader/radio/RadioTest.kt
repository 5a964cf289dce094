/*
 * Tests the radio screens against a station directory put on StandInServer: three stations, two in
 * Germany and one in France, each streaming from the same server. Setup points the app.hosts
 * system property at that server and creates PlaybackService. It then registers the service's
 * binder with Robolectric, so controllers that bind to the service reach this instance. Helpers
 * open the countries list from More > radio, open the first country's stations and wait for rows
 * to bind. The tests cover playback with a notification and the mini player's close button, a
 * favourite kept across a new stations screen, the sixth country open going to the packs screen,
 * and the empty directory message.
 */
package com.evrevo.xtreamplayeranddownloader.radio

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MoreTab
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var serviceController: ServiceController<PlaybackService>
    private val service get() = serviceController.get()

    @Before
    fun start() {
        freshState()
        val base = StandInServer.start(0)
        // A system property outlives the test unless cleared, which stop does.
        System.setProperty("app.hosts", base)
        fun station(id: String, name: String, cc: String, country: String) =
            """{"stationuuid":"$id","name":"$name","countrycode":"$cc","country":"$country","url_resolved":"$base/radio/stream/$id.wav"}"""
        StandInServer.put("radio", """{"stations":[${station("s1", "Berlin One", "DE", "Germany")},
            ${station("s2", "Hamburg Two", "DE", "Germany")},${station("s3", "Paris Trois", "FR", "France")}]}""")
        // The controllers bind to this service (Robolectric hands out its binder instead of starting it).
        App.prefsX = PrefsX(app)
        App.playlist = Playlist(1, "panel", "u", "p", base, "", 1, true)
        // Only create runs, so the service exists for binding without being started; stop destroys
        // it.
        serviceController = Robolectric.buildService(PlaybackService::class.java).create()
        // From here on, Robolectric answers a bindService call for the PlaybackService component
        // with this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    }

    @After
    fun stop() {
        serviceController.destroy()
        StandInServer.stop()
        System.clearProperty("app.hosts")
    }

    /**
     * Up to 500 rounds of 20 ms looper time plus a 10 ms real sleep, then a failure naming what
     * was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun rows(activity: Activity): RecyclerView = activity.findViewById(R.id.recycler_view)

    private fun row(activity: Activity, position: Int): View {
        // A position has a view holder only once the list has bound it, so this waits for binding
        // rather than for adapter data.
        waitFor("row $position") { rows(activity).findViewHolderForAdapterPosition(position) != null }
        return rows(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_name).text.toString()

    private fun stations(intent: Intent): StationsActivity {
        val activity = Robolectric.buildActivity(StationsActivity::class.java, intent).setup().get()
        // Waits for at least one station, because the list fills only after its load returns.
        waitFor("stations") { rows(activity).adapter!!.itemCount > 0 }
        return activity
    }

    /** More > radio. */
    private fun countries(): RadioCatsActivity {
        val activity = Robolectric.buildActivity(RadioCatsActivity::class.java, MoreTab.open(R.string.more_radio)).setup().get()
        waitFor("countries") { rows(activity).adapter!!.itemCount > 0 }
        return activity
    }

    private fun openFirstCountry(activity: RadioCatsActivity): Intent {
        row(activity, 0).findViewById<View>(R.id.container).performClick()
        // Returns the started intent; the tests reuse it to build stations screens and read its
        // class.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun countryStationPlaysInTheServiceAndTheMiniPlayerStopsIt() {
        val cats = countries()
        // Countries follow the served order, Germany before France, and Germany is listed once
        // though it has two stations.
        assertEquals(listOf("Germany", "France"), (0..1).map { name(row(cats, it)) })

        val toStations = openFirstCountry(cats)
        val stations = stations(toStations)
        assertEquals(listOf("Berlin One", "Hamburg Two"), (0..1).map { name(row(stations, it)) })

        // Robolectric's audio output takes the stream as fast as it arrives: the player is watched
        // from the start, and the last station is picked so that it stays current once it ends.
        var played = false
        // Each change is ORed into played, so the flag stays true even after playback has ended.
        service.exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { played = played || isPlaying }
        })
        row(stations, 1).performClick()
        val toPlayer = shadowOf(stations).nextStartedActivity
        assertEquals(RadioPlayerActivity::class.java.name, toPlayer.component!!.className)
        Robolectric.buildActivity(RadioPlayerActivity::class.java, toPlayer).setup()
        waitFor("the stream to play") { played }
        // Row 1 is Hamburg Two, station s2, so its stream must have been requested from the
        // server.
        assertTrue(StandInServer.requests().any { it.startsWith("GET /radio/stream/s2.wav") })
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Playback must post a notification on App.CHANNEL_RADIO.
        assertTrue(notifications.any { it.channelId == App.CHANNEL_RADIO })

        // Back on the stations: the mini player shows the station, and its close button stops the service.
        val back = stations(toStations)
        val miniPlayer = back.binding.miniPlayerContainer
        waitFor("the mini player") { miniPlayer.childCount == 1 }
        assertEquals("Hamburg Two", miniPlayer.findViewById<TextView>(R.id.tv_slide_count).text.toString())
        // The bar leaves the screen to the station list.
        assertTrue(rows(back).height > miniPlayer.height)
        miniPlayer.findViewById<View>(R.id.btn_close).performClick()
        // Closing makes the service stop itself; its player goes idle and the mini player
        // container is emptied.
        waitFor("the service to stop") { shadowOf(service).isStoppedBySelf }
        assertEquals(Player.STATE_IDLE, service.exoPlayer.playbackState)
        assertEquals(0, miniPlayer.childCount)
    }

    @Test
    fun aFavouriteIsAddedAndRemovedAndSurvivesARestart() {
        val toStations = openFirstCountry(countries())
        // Visibility of the first row's favourite indicator; that row is Berlin One, station s1.
        fun indicator(activity: StationsActivity) = row(activity, 0).findViewById<View>(R.id.favorite_indicator).visibility
        // Reads the stored favourites directly, apart from any screen.
        fun stored() = runBlocking { RadioFavoritesManager.retrieveAllFavorites(app) }.map { it.stationuuid }

        val first = stations(toStations)
        assertEquals(View.GONE, indicator(first))
        // A long click toggles the favourite: it is added here and removed on the restarted screen
        // below.
        row(first, 0).performLongClick()
        waitFor("the favourite to be stored") { stored() == listOf("s1") }
        assertEquals(View.VISIBLE, indicator(first))

        // A second screen built from the same intent must show the favourite loaded from storage.
        val restarted = stations(toStations)
        assertEquals(View.VISIBLE, indicator(restarted))
        row(restarted, 0).performLongClick()
        waitFor("the favourite to be removed") { stored().isEmpty() }
        assertEquals(View.GONE, indicator(stations(toStations)))
    }

    @Test
    fun aFreeUsersSixthOpenOfACountryGoesToThePacks() {
        val cats = countries()
        // Six opens of the same country from one countries screen: the first five start
        // StationsActivity and the sixth starts PacksActivity.
        val opened = (1..6).map { openFirstCountry(cats).component!!.className }
        assertEquals(List(5) { StationsActivity::class.java.name }, opened.take(5))
        assertEquals("com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity", opened[5])
    }

    @Test
    fun anEmptyDirectoryShowsTheEmptyListMessage() {
        // The directory is replaced before the screen opens, so the load returns no stations.
        StandInServer.put("radio", """{"stations":[]}""")
        val activity = Robolectric.buildActivity(RadioCatsActivity::class.java, MoreTab.open(R.string.more_radio)).setup().get()
        // Waits for the loading view to hide rather than for rows, since no rows will come.
        waitFor("the countries") { activity.binding.loading.visibility == View.GONE }
        assertEquals(listOf(app.getString(R.string.empty_list)), Screens.visibleTexts(activity.binding.conEmpty))
    }
}
