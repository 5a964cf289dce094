/*
 * Checks the backup screen under Robolectric through its two document-picker buttons. First a
 * backup is written into a registered output stream and copied to a cache file. Then the playlists
 * are deleted and restored from that file. pick feeds the picker's result straight back to the
 * activity, and confirmSummary accepts the dialog shown after a restore file is picked. waitFor
 * polls the main looper because the outcome arrives later. Each test starts from freshState with
 * App.prefsX set. The second test builds a version-2 zip by hand and expects no playlist inserted
 * and the restore button enabled again.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A backup zip written to the chosen document brings deleted playlists back; a newer backup is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupAndRestoreActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks LocalDb for the dao of the current application.
     */
    private val dao get() = LocalDb.dao(context)
    private lateinit var activity: BackupAndRestoreActivity

    @Before
    fun start() {
        freshState()
        // The tests run with a plain Application, so App.prefsX is set here before the activity is
        // built.
        App.prefsX = PrefsX(context)
        activity = Robolectric.buildActivity(BackupAndRestoreActivity::class.java).setup().get()
    }

    /**
     * Idles the main looper every 10 ms until what holds or 10 seconds pass, then asserts what
     * once more, so a timeout fails the test instead of letting it continue.
     */
    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    /** Clicks the button and answers the document picker it opens with [uri]. */
    private fun pick(button: Int, uri: Uri) {
        activity.findViewById<View>(button).performClick()
        // Robolectric shows no picker; the intent it recorded is answered with RESULT_OK and the
        // uri as data, which reaches the activity as its result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun status() = activity.findViewById<TextView>(R.id.tv_status).text.toString()

    private fun confirmSummary() {
        // The dialog may appear only after background work, so it is polled for before its
        // positive button is clicked; the idle afterwards runs what the click posts.
        waitFor { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRestoreBringsBackDeletedPlaylists() {
        runBlocking { dao.insert(Playlist(0, "mine", "u", "p", "http://127.0.0.1:1", "", 1, true)) }
        // brightness is removed before the restore so its return can only come from the backup;
        // refreshed is expected back as 0, not 5.
        PrefsX(context).sharedPreferences.edit().putLong("refreshed", 5L).putFloat("brightness", 1f).commit()
        // The document the picker hands back (a provider's stream), then read back as a file.
        val document = Uri.parse("content://documents.example/backup.zip")
        val written = ByteArrayOutputStream()
        // Writes through the content resolver to document land in written, so the zip bytes can be
        // read once the backup is done.
        shadowOf(context.contentResolver).registerOutputStream(document, written)
        pick(R.id.btn_backup, document)
        waitFor { status() == activity.getString(R.string.backup_created) }
        // A file uri opens through the content resolver without any registered stream.
        val backup = Uri.fromFile(File(context.cacheDir, "backup.zip").apply { writeBytes(written.toByteArray()) })

        // Every playlist is deleted so the restore has to recreate them.
        runBlocking { dao.getPlaylists().forEach { dao.delete(it) } }
        PrefsX(context).sharedPreferences.edit().remove("brightness").commit()
        pick(R.id.btn_restore, backup)
        confirmSummary()
        // Waits until a dialog shows and a playlist exists again, since both come after the
        // confirmed summary.
        waitFor { (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.isShowing == true && runBlocking { dao.getPlaylists() }.isNotEmpty() }
        // Exactly one playlist, "mine", comes back, with no duplicate.
        assertEquals(listOf("mine"), runBlocking { dao.getPlaylists() }.map { it.name })
        assertEquals(0L, PrefsX(context).sharedPreferences.getLong("refreshed", -1L))
        // A whole-number Float comes back as a Float
        assertEquals(1f, PrefsX(context).brightness(), 0f)
    }

    @Test
    fun aBackupOfANewerVersionIsRefused() {
        val file = File(context.cacheDir, "newer.zip")
        // A zip with a single backup.json entry whose version is 2 and which holds one playlist.
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("backup.json"))
            zip.write("""{"version":2,"playlists":[{"id":7,"name":"later","username":"","password":"","host":"","url":"http://127.0.0.1/x.m3u","type":2,"current":false}]}""".toByteArray())
            zip.closeEntry()
        }
        pick(R.id.btn_restore, Uri.fromFile(file))
        confirmSummary()
        // The refusal is reported in tv_status, starting with the version it found.
        waitFor { status().startsWith("Backup version 2") }
        // Nothing from the refused backup is inserted.
        assertEquals(emptyList<Playlist>(), runBlocking { dao.getPlaylists() })
        assertTrue(activity.findViewById<View>(R.id.btn_restore).isEnabled)
    }
}
