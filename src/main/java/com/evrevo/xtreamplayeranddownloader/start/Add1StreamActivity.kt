/*
 * Builds the screen for adding or editing a playlist from one stream input and wires its field,
 * button and background work. onCreate resolves views into a StreamInputBinding, reads the
 * playlist id from the intent and asks PlaylistDbHelper for that playlist. savePlaylist reports
 * success, stores the playlist and schedules a runnable one second later. The job handle ties
 * background work to cancelPending, which onDestroy calls.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StreamInputBinding
import app.concurrency.AppDispatchers
import app.concurrency.CoroutineBuilders
import app.concurrency.TaskHandle
import app.concurrency.main.DispatcherHolder
import app.detail.ChannelWindowLoadJob
import app.playlist.add.PlaylistSavedRunnable
import app.listener.ClickListener
import app.media.util.ActionHandler
import app.media.util.BaseActivity
import app.media.util.ChannelUtils
import app.playlist.add.Add1StreamHideProgressContinuation
import app.playlist.add.Add1StreamLoadContinuation
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper

class Add1StreamActivity : BaseActivity() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException, so
     * showInputError and the listeners rely on onCreate having run.
     */
    lateinit var binding: StreamInputBinding
    var lastInput: String? = null
    var job: TaskHandle? = null
    /**
     * Stays -1 until onCreate reads the "id" extra; savePlaylist treats only values above zero as
     * an existing playlist.
     */
    var playlistId: Int = -1

    companion object {
        @JvmStatic
        fun showInputError(activity: Add1StreamActivity) {
            (activity.binding.inputField as EditText).error = activity.getString(R.string.incorrect_m3u_file)
            ChannelUtils.showError(activity, activity.getString(R.string.incorrect_m3u_file2))
        }
    }

    fun savePlaylist(playlist: Playlist) {
        // Example: id 7 picks playlist_updated, while the default -1, or 0, picks playlist_saved.
        val messageResId = if (playlistId > 0) R.string.playlist_updated else R.string.playlist_saved
        ChannelUtils.showSuccess(this, getString(messageResId))
        PlaylistDbHelper.insert(this, playlist)
        // The runnable runs on the UI handler 1000 ms after the insert call returns.
        getUiHandler().postDelayed(PlaylistSavedRunnable(this, 27), 1000L)
    }

    fun cancelPending() {
        // Does nothing when no job is held.
        job?.cancel(null)
        // The hide continuation is launched on a main-dispatcher scope even when nothing was
        // cancelled.
        CoroutineBuilders.launch(CoroutineBuilders.scope(DispatcherHolder.main), null, Add1StreamHideProgressContinuation(this)::run, 3)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_add1_stream, null, false)
        // Holds the resource name of the first missing required view, or stays null when all were
        // found.
        var missingId: String? = null

        // Required views record their name when missing; optional ones may stay null
        val addButton = ViewFinder.findChild(R.id.addButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.addButton) ; null }
        // Each lookup runs only when the view before it was found, so after the first missing
        // required view the rest stay null and missingId is not overwritten. Example: without
        // headerLayout, missingId names headerLayout and every later view is null.
        val headerLayout = if (addButton != null) ViewFinder.findChild(R.id.headerLayout, inflatedView) as LinearLayout? ?: run { missingId = inflatedView.resources.getResourceName(R.id.headerLayout) ; null } else null
        val inputLayout = if (headerLayout != null) ViewFinder.findChild(R.id.inputLayout, inflatedView) as LinearLayout? else null
        val playlistNameField = if (headerLayout != null) ViewFinder.findChild(R.id.playlistNameField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.playlistNameField) ; null } else null
        val inputField = if (playlistNameField != null) ViewFinder.findChild(R.id.inputField, inflatedView) as EditText? ?: run { missingId = inflatedView.resources.getResourceName(R.id.inputField) ; null } else null
        val backgroundOverlay = if (inputField != null) ViewFinder.findChild(R.id.backgroundOverlay, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.backgroundOverlay) ; null } else null
        val headerIcon = if (backgroundOverlay != null) ViewFinder.findChild(R.id.headerIcon, inflatedView) as ImageView? else null
        val logoImage = if (backgroundOverlay != null) ViewFinder.findChild(R.id.logoImage, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.logoImage) ; null } else null
        val titleText = if (logoImage != null) ViewFinder.findChild(R.id.titleText, inflatedView) as TextView? else null
        val subtitleText = if (logoImage != null) ViewFinder.findChild(R.id.subtitleText, inflatedView) as TextView? else null

        // inputLayout, headerIcon, titleText and subtitleText are optional and never raise this
        // exception.
        if (addButton == null || headerLayout == null || playlistNameField == null || inputField == null || backgroundOverlay == null || logoImage == null) {
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        
        // Assigned before setContentView and before every later use of binding.
        binding = StreamInputBinding(inflatedView as ConstraintLayout, addButton, inputLayout, playlistNameField, inputField, headerIcon, logoImage, titleText, subtitleText, 0)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(0, 0))
        setContentView(binding.root)
        
        // -1 when the intent has no "id" extra, which savePlaylist then treats as a new playlist.
        this.playlistId = intent.getIntExtra("id", -1)
        PlaylistDbHelper.getPlaylist(this, this.playlistId, ActionHandler(this, 15))
        
        Glide.with(this)
            .load(R.drawable.ic_launcher_foreground_blackglow)
            .into(binding.logoContainer)
        
        (binding.inputField as EditText).addTextChangedListener(ChannelWindowLoadJob(this, 5))
        
        (binding.connectButton as Button).setOnClickListener(ClickListener(this, 25))
        
        // Startup work runs on the io dispatcher scope only when shouldRunStartupTask returns
        // true.
        if (shouldRunStartupTask()) {
            CoroutineBuilders.launch(CoroutineBuilders.scope(AppDispatchers.io), null, Add1StreamLoadContinuation(this)::run, 3)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        cancelPending()
    }

}
