/*
 * Builds the screen for adding or editing a playlist from the user, pass, playlist name and XMLTV
 * fields. onCreate resolves six required and four optional views into a PlayerControlsBinding,
 * looks up the playlist named by the intent's id through PlaylistDbHelper and wires the click
 * handler. savePlaylist migrates the XMLTV url with app preferences, reports success, stores the
 * playlist and posts a runnable one second later. cancelPending, run from onDestroy, cancels the
 * held job and starts the hide continuation.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import app.binding.PlayerControlsBinding
import app.concurrency.AppDispatchers
import app.concurrency.CoroutineBuilders
import app.concurrency.TaskHandle
import app.concurrency.main.DispatcherHolder
import app.playlist.add.PlaylistSavedRunnable
import app.listener.ClickListener
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.playlist.add.AddApiHideProgressContinuation
import app.playlist.add.AddApiInitContinuation
import app.playlist.add.AddApiResultHandler
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper

class AddApiActivity : BaseActivity() {

    lateinit var binding: PlayerControlsBinding
    var lastInput: String? = null
    var job: TaskHandle? = null
    var playlistId: Int = -1
    var entries: List<*> = emptyList<Any>()

    fun savePlaylist(playlist: Playlist) {
        // Called first, with the same playlist object and the app preferences, before the success
        // message and the insert.
        Playlist.migrateXMLTVUrl(playlist, getAppPreferences())
        // Only a positive id counts as an update; the default -1 picks playlist_saved.
        val messageResId = if (this.playlistId > 0) R.string.playlist_updated else R.string.playlist_saved
        ChannelUtils.showSuccess(this, getString(messageResId))
        PlaylistDbHelper.insert(this, playlist)
        // A Handler on mainLooper posts the runnable to the main thread 1000 ms later.
        Handler(mainLooper).postDelayed(PlaylistSavedRunnable(this, 28), 1000L)
    }

    fun cancelPending() {
        // Skipped when job is null; the hide continuation below is launched either way on a
        // main-dispatcher scope.
        job?.cancel(null)
        CoroutineBuilders.launch(CoroutineBuilders.scope(DispatcherHolder.main), null, AddApiHideProgressContinuation(this)::run, 3)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_add_api, null, false)
        // Ends up holding the resource name of the first required view not found.
        var missingId: String? = null

        // Required views record their name when missing; optional ones may stay null
        val addButton = ViewFinder.findChild(R.id.addButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.addButton) ; null }
        val inputLayout = if (addButton != null) ViewFinder.findChild(R.id.inputLayout, inflatedView) as LinearLayout? else null
        // Lookups after addButton run only when an earlier view in the chain was found, so a
        // missing required view nulls everything after it and keeps its own name in missingId.
        // Example: no passField means userField, headerIcon, logoImage and the text views stay
        // null and missingId names passField.
        val xmlTvField = if (addButton != null) ViewFinder.findChild(R.id.xmlTvField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.xmlTvField) ; null } else null
        val playlistNameField = if (xmlTvField != null) ViewFinder.findChild(R.id.playlistNameField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.playlistNameField) ; null } else null
        val passField = if (playlistNameField != null) ViewFinder.findChild(R.id.passField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.passField) ; null } else null
        val userField = if (passField != null) ViewFinder.findChild(R.id.userField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.userField) ; null } else null
        val headerIcon = if (userField != null) ViewFinder.findChild(R.id.headerIcon, inflatedView) as ImageView? else null
        val logoImage = if (userField != null) ViewFinder.findChild(R.id.logoImage, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.logoImage) ; null } else null
        val titleText = if (logoImage != null) ViewFinder.findChild(R.id.titleText, inflatedView) as TextView? else null
        val subtitleText = if (logoImage != null) ViewFinder.findChild(R.id.subtitleText, inflatedView) as TextView? else null

        // inputLayout, headerIcon, titleText and subtitleText are optional and never raise this.
        if (addButton == null || xmlTvField == null || playlistNameField == null || passField == null || userField == null || logoImage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        
        binding = PlayerControlsBinding(inflatedView, addButton, inputLayout, xmlTvField, playlistNameField, passField, userField, headerIcon, logoImage, titleText, subtitleText)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(0, 0))
        setContentView(binding.root)
        
        // -1 when no "id" extra is present; the lookup is passed AddApiResultHandler(this, 0).
        this.playlistId = intent.getIntExtra("id", -1)
        PlaylistDbHelper.getPlaylist(this, this.playlistId, AddApiResultHandler(this, 0))
        
        Glide.with(this)
            .load(R.drawable.ic_launcher_foreground_blackglow)
            .into(binding.secondaryImage as ImageView)

        (binding.headerLayout as Button).setOnClickListener(ClickListener(this, 26))

        // Runs the init continuation on the io dispatcher scope only when shouldRunStartupTask
        // returns true.
        if (shouldRunStartupTask()) {
            CoroutineBuilders.launch(CoroutineBuilders.scope(AppDispatchers.io), null, AddApiInitContinuation(this)::run, 3)
        }
        // Last step of onCreate: hands a second AddApiResultHandler, built with 1, to afterLayout.
        afterLayout(AddApiResultHandler(this, 1))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the job is cancelled whenever the activity is
        // destroyed.
        cancelPending()
    }

}
