package com.evrevo.xtreamplayeranddownloader.services

import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.google.android.material.navigation.NavigationBarView
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A panel on the stand-in with user u/p: 2 categories and 3 streams of each kind, a guide for channel 101 and one two days ahead for 103. */
object RefreshTestSupport {
    val context get() = RuntimeEnvironment.getApplication()

    fun startPanel(): String {
        val base = StandInServer.start(0)
        fun cats(vararg ids: Int) = ids.joinToString(",", "[", "]") { """{"category_id":"$it","category_name":"Cat $it","parent_id":0}""" }
        fun streams(key: String, first: Int, cat1: Int, cat2: Int, extra: (Int) -> String = { "" }) = (first..first + 2).joinToString(",", "[", "]") {
            """{"num":${it - first + 1},"name":"N$it","$key":$it,"category_id":"${if (it < first + 2) cat1 else cat2}"${extra(it)}}"""
        }
        val episodes = (301..303).joinToString(",") { """"$it":{"episodes":{"1":[{"id":"${it}1","title":"E$it","container_extension":"mkv"}]}}""" }
        // tv_archive "" and false are malformed numbers, read as 0.
        StandInServer.put("panel", """{"users":[{"username":"u","password":"p"}],
            "live_categories":${cats(1, 2)},"vod_categories":${cats(10, 11)},"series_categories":${cats(20, 21)},
            "live_streams":${streams("stream_id", 101, 1, 2) { ",\"epg_channel_id\":\"ch.$it\",\"tv_archive\":${if (it == 101) "\"\"" else "false"}" }},
            "vod_streams":${streams("stream_id", 201, 10, 11) { ""","container_extension":"mp4","rating":7.5""" }},
            "series":${streams("series_id", 301, 20, 21)},
            "series_info":{$episodes},
            "epg":{"101":[{"start_timestamp":-600,"stop_timestamp":1800,"title":"Now","description":"On air"},
                          {"start_timestamp":1800,"stop_timestamp":3600,"title":"Next","description":"Later"}],
                   "103":[{"start_timestamp":172800,"stop_timestamp":176400,"title":"In two days"}]}}""")
        return base
    }

    /** Stops the stand-in and points the named hosts back at their own addresses. */
    fun stop() {
        StandInServer.stop()
        System.clearProperty("app.hosts")
    }

    /** Makes playlist the only current one, over empty content tables. */
    fun useCurrent(playlist: Playlist) = runBlocking {
        freshState()
        val dao = LocalDb.dao(context)
        dao.logoutAllPlaylists()
        dao.deleteEPGPrograms()
        dao.insert(playlist)
    }

    /** Runs the service the intent started and waits until flag is false again. */
    fun <T : Service> run(service: Class<T>, intent: Intent?, flag: MutableLiveData<Boolean>) {
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
        val until = System.currentTimeMillis() + 20_000
        while (flag.value == true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next service started of that class (the main screen also starts others). */
    fun started(service: Class<out Service>): Intent? =
        generateSequence { shadowOf(context).nextStartedService }.firstOrNull { it.component?.className == service.name }

    /** The main screen, started as the launch route starts it, on its More tab. */
    fun openMore(): MainActivity {
        // The vendor's version and device-status calls of the main screen go to the stand-in too.
        System.setProperty("app.hosts", StandInServer.base())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.binding.inputField as NavigationBarView
        main.onNavigationItemSelected((0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == "More" })
        main.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Clicks the row of the More tab that shows label. */
    fun clickRow(main: MainActivity, label: Int) {
        val text = main.getString(label)
        val rows = ArrayList<View>()
        main.window.decorView.findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT)
        (rows.firstOrNull { (it as TextView).text == text } ?: error("no row $text among ${com.evrevo.xtreamplayeranddownloader.Screens.visibleTexts(main.window.decorView)}")).performClick()
    }
}
