package com.evrevo.xtreamplayeranddownloader

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * The start command (see README): the application App, then the launcher SpActivity (or the screen
 * named by -Dstart.screen), then each screen it leads to, up to -Dstart.hops screens. For each it
 * prints the class and the visible texts. -Dstart.type=viewIdName=text,... types into fields and
 * -Dstart.click=viewIdName clicks, on the first screen. The app's hosts point at the stand-in server;
 * -Dstart.data=file.json gives it data (one key per kind); -Dstart.playlist=
 * name,user,password stores an Xtream playlist on it as the current one. Services that a screen
 * starts (the content refresh) run before its texts are read.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        // The named hosts always lead to the stand-in on this machine, with the given data if any.
        System.setProperty("app.hosts", StandInServer.start(0))
        System.getProperty("start.data")?.let { StandInServer.load(File(it).readText()) }
        System.getProperty("start.playlist")?.split(',')?.let { (name, user, password) ->
            runBlocking { LocalDb.dao(RuntimeEnvironment.getApplication()).insert(Playlist(0, name, user, password, StandInServer.base(), "", 1, true)) }
        }
        val first = System.getProperty("start.screen") ?: "com.evrevo.xtreamplayeranddownloader.start.SpActivity"
        var intent: Intent? = Intent().setClassName("com.evrevo.xtreamplayeranddownloader", first)
        val hops = (System.getProperty("start.hops") ?: "3").toInt()
        for (hop in 0 until hops) {
            val target = intent ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(target.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, target).setup().get()
            if (hop == 0) input(activity)
            Screens.runStartedServices(activity)
            intent = Screens.awaitNextStarted(activity)
            println("screen: ${cls.name}")
            Screens.visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        }
    }

    private fun input(activity: Activity) {
        System.getProperty("start.type")?.split(',')?.filter { '=' in it }?.forEach { pair ->
            val (name, text) = pair.split('=', limit = 2)
            activity.findViewById<TextView>(Screens.id(activity, name)).text = text
        }
        System.getProperty("start.click")?.let { activity.findViewById<View>(Screens.id(activity, it)).performClick() }
    }
}

/** What the start command and the tests read off a running screen. */
object Screens {

    fun id(activity: Activity, name: String): Int = activity.resources.getIdentifier(name, "id", activity.packageName)

    /** Runs the main looper while background work finishes, until the screen starts another or [millis] pass. */
    fun awaitNextStarted(activity: Activity, millis: Long = 5000): Intent? {
        val app = shadowOf(activity.application)
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Runs each service that was started (Robolectric only records the start), then lets the screen update. */
    fun runStartedServices(activity: Activity) {
        val app = shadowOf(activity.application)
        while (true) {
            val intent = app.nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Service>
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
        ShadowLooper.idleMainLooper()
    }

    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
