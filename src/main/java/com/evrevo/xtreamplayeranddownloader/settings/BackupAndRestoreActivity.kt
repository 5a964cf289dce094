/*
 * Runs backup and restore through the system document picker. The backup button asks for a new zip
 * document and the restore button for an existing one, and each chosen Uri goes to
 * BackupRestoreHelper. Both buttons stay disabled from the start of an operation until its success
 * or failure callback, or a cancelled confirmation, turns them back on, so only one operation runs
 * at a time. Progress and results show in the status card, and a completed restore leads to a
 * restart of the app.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.BackupRestoreHelper
import com.evrevo.xtreamplayeranddownloader.database.RestoreOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Backup and restore (opened from the More tab and the TV settings grid): the backup zip is written
 * to a document the user creates, a chosen backup is validated, its summary confirmed, and the
 * ticked parts restored (BackupRestoreHelper).
 */
class BackupAndRestoreActivity : BaseActivity() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * A null Uri means the picker was closed without a choice; nothing changes, because the
     * buttons were not disabled yet.
     */
    private val createDocument = registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        if (uri != null) startBackup(uri)
    }

    // The same step as DispatchHandler.onActivityResult: a picked document starts the restore.
    private val openDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) startRestore(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup_restore)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_backup).setOnClickListener {
            // Locale.US keeps the digits of the suggested file name ASCII whatever the app
            // language is.
            createDocument.launch("backup_" + SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Date()) + ".zip")
        }
        findViewById<View>(R.id.btn_restore).setOnClickListener {
            // application/octet-stream is offered too, so files that a provider labels only as
            // generic binary can still be picked.
            openDocument.launch(arrayOf("application/zip", "application/octet-stream"))
        }
        hideStatusCard()
    }

    fun showStatus(text: String) {
        findViewById<View>(R.id.status_card).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_status).text = text
    }

    fun hideStatusCard() {
        findViewById<View>(R.id.status_card).visibility = View.GONE
    }

    fun setButtonsEnabled(enabled: Boolean) {
        findViewById<View>(R.id.btn_backup).isEnabled = enabled
        findViewById<View>(R.id.btn_restore).isEnabled = enabled
    }

    /**
     * runOnUiThread lets the helper report from any thread; on the main thread the status is shown
     * at once.
     */
    private fun progress(text: String) = runOnUiThread { showStatus(text) }

    /**
     * Turning the buttons back on lets the user retry after any failed step.
     */
    private fun failed(message: String) {
        setButtonsEnabled(true)
        showStatus(message)
    }

    fun startBackup(uri: Uri) {
        setButtonsEnabled(false)
        BackupRestoreHelper.createBackupToUri(this, uri, ::progress, {
            setButtonsEnabled(true)
            showStatus(getString(R.string.backup_created))
        }, ::failed)
    }

    /** Validates the picked backup and, once its summary is confirmed, restores the ticked parts. */
    fun startRestore(uri: Uri) {
        // The dialog can't be cancelled, so its two buttons are the only exits: one turns the
        // buttons back on and the other starts the restore.
        setButtonsEnabled(false)
        BackupRestoreHelper.validateBackupFromUri(this, uri, { summary ->
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.backup_and_restore))
                .setMessage(summary)
                .setPositiveButton(getString(R.string.ok)) { _, _ -> restore(uri) }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> setButtonsEnabled(true) }
                .setCancelable(false)
                .show()
        }, ::failed)
    }

    private fun restore(uri: Uri) {
        // The boxes are read when the summary is confirmed, and the single playlists box switches
        // the six database parts together.
        val playlists = findViewById<CheckBox>(R.id.cb_restore_playlists).isChecked
        val preferences = findViewById<CheckBox>(R.id.cb_restore_preferences).isChecked
        val files = findViewById<CheckBox>(R.id.cb_restore_files).isChecked
        val options = RestoreOptions(
            restorePlaylists = playlists,
            restoreCategories = playlists,
            restoreMovies = playlists,
            restoreSeries = playlists,
            restoreLiveTvs = playlists,
            restoreEpgPrograms = playlists,
            restorePreferences = preferences,
            restoreModificationFiles = files
        )
        BackupRestoreHelper.restoreBackupFromUri(this, uri, options, ::progress, ::restoreCompleted, ::failed)
    }

    /**
     * DispatchRunnable kind 25: the content is refreshed on the next start ("refreshed" reset to 0)
     * and the only way out of the dialog is the restart.
     */
    fun restoreCompleted() {
        hideStatusCard()
        setButtonsEnabled(true)
        // A stored 0 is what MyRefreshService.isDue reads as never refreshed, so the next start
        // refreshes even with auto_refresh off.
        settings.sharedPreferences.edit().putLong("refreshed", 0L).apply()
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.restart))
            .setMessage(getString(R.string.restore_completed))
            .setPositiveButton(getString(R.string.ok)) { _, _ -> restart() }
            .setCancelable(false)
            .setIcon(R.drawable.ic_done)
            .show()
    }

    private fun restart() {
        // Without a launch intent the method returns and this screen stays open.
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // NEW_TASK with CLEAR_TASK starts the launcher screen in a fresh task, and finishAffinity
        // then closes the old screens.
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finishAffinity()
    }
}
