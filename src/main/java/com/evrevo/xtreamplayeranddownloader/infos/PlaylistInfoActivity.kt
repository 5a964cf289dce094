/*
 * Shows the active playlist's account details and connection URLs, and asks the server for its
 * status. onCreate checks that the layout's required views exist, wraps them in a
 * PlaylistInfoBinding, and then takes the playlist from App.playlist; if there is none, it logs
 * out and finishes without loading. loadContent fills the name, username, password and host
 * fields, attaches click and long-click listeners, shows the progress bar, requests the playlist's
 * status URL as a string and passes the response to PackClickHandler. The M3U8 and TS URL texts
 * are set, and the optional rows hidden, after that request has been started.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import app.adapter.PackClickHandler
import app.binding.PlaylistInfoBinding
import app.detail.PlaylistClickListener
import app.detail.PlaylistLongClickListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.network.ApiClient
import app.views.ViewLookup
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper

class PlaylistInfoActivity() : BaseActivity() {
    /**
     * Assigned in onCreate once all required views are found; onApplyWindowInsets and loadContent
     * both dereference it.
     */
    lateinit var binding: PlaylistInfoBinding
    /**
     * Assigned from App.playlist only when that is non-null; loadContent reads it, so loadContent
     * must run only after this assignment.
     */
    lateinit var mPlaylist: Playlist

    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 135: system bars and display cutout
        val systemBars = insets.getInsets(135)
        // Unlike the header, the root takes the left, right and bottom insets; the header alone
        // takes the top inset and keeps its other paddings.
        binding.rootView.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        binding.headerLayout.setPadding(
            binding.headerLayout.paddingLeft,
            systemBars.top,
            binding.headerLayout.paddingRight,
            binding.headerLayout.paddingBottom
        )
        // Returning CONSUMED keeps child views from receiving these insets again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadContent() {
        // The progress bar is shown before the request is sent, and this method never hides it, so
        // hiding it is left to the response handling.
        binding.progressBar.visibility = View.VISIBLE
        binding.nameText.text = mPlaylist.name
        binding.usernameText.text = mPlaylist.username
        binding.passwordText.text = mPlaylist.password
        binding.hostText.text = mPlaylist.host
        // Click and long-click listeners are told apart by distinct integer arguments, so each
        // listener class serves several fields.
        binding.passwordText.setOnClickListener(PlaylistClickListener(this, 2))
        binding.usernameText.setOnLongClickListener(PlaylistLongClickListener(this, 2))
        binding.passwordText.setOnLongClickListener(PlaylistLongClickListener(this, 3))
        binding.hostText.setOnLongClickListener(PlaylistLongClickListener(this, 4))

        // The status request uses the URL derived from the playlist, and PackClickHandler receives
        // this activity to handle the returned string.
        AppUtils.execute(ApiClient.getApi().getString(mPlaylist.getStatusUrl()), PackClickHandler(this, 3))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558462, null, false)
        // missingId is advanced before each required lookup, so a null result reaches the throw
        // below with the id of the view that is missing.
        var missingId = 2131361951
        run lookup@{
            val actionText = ViewLookup.findChildViewById(2131361951, view) as TextView? ?: return@lookup
            missingId = 2131362018
            val actionButton = ViewLookup.findChildViewById(2131362018, view) as Button? ?: return@lookup
            missingId = 2131362377
            ViewLookup.findChildViewById(2131362377, view) as ImageView? ?: return@lookup
            missingId = 2131362599
            val headerLayout = ViewLookup.findChildViewById(2131362599, view) as LinearLayout? ?: return@lookup
            missingId = 2131362707
            val progressBar = ViewLookup.findChildViewById(2131362707, view) as ProgressBar? ?: return@lookup
            // These rows are optional: they are nullable in the binding, missingId is not
            // advanced, and a null does not abort.
            val extraRow = ViewLookup.findChildViewById(2131362810, view) as TableRow?
            val extraRow1 = ViewLookup.findChildViewById(2131362811, view) as TableRow?
            val extraRow2 = ViewLookup.findChildViewById(2131362812, view) as TableRow?
            ViewLookup.findChildViewById(2131362872, view) as ScrollView?
            missingId = 2131363046
            val activeConnectionsText = ViewLookup.findChildViewById(2131363046, view) as TextView? ?: return@lookup
            missingId = 2131363057
            val createdText = ViewLookup.findChildViewById(2131363057, view) as TextView? ?: return@lookup
            missingId = 2131363070
            val expirationText = ViewLookup.findChildViewById(2131363070, view) as TextView? ?: return@lookup
            missingId = 2131363071
            val formatsText = ViewLookup.findChildViewById(2131363071, view) as TextView? ?: return@lookup
            missingId = 2131363076
            val hostText = ViewLookup.findChildViewById(2131363076, view) as TextView? ?: return@lookup
            missingId = 2131363080
            val m3u8Text = ViewLookup.findChildViewById(2131363080, view) as TextView? ?: return@lookup
            missingId = 2131363081
            val maxConnectionsText = ViewLookup.findChildViewById(2131363081, view) as TextView? ?: return@lookup
            ViewLookup.findChildViewById(2131363083, view) as TextView?
            missingId = 2131363085
            val nameText = ViewLookup.findChildViewById(2131363085, view) as TextView? ?: return@lookup
            missingId = 2131363091
            ViewLookup.findChildViewById(2131363091, view) as TextView? ?: return@lookup
            missingId = 2131363092
            ViewLookup.findChildViewById(2131363092, view) as TextView? ?: return@lookup
            missingId = 2131363099
            val passwordText = ViewLookup.findChildViewById(2131363099, view) as TextView? ?: return@lookup
            ViewLookup.findChildViewById(2131363117, view) as TextView?
            missingId = 2131363120
            val statusText = ViewLookup.findChildViewById(2131363120, view) as TextView? ?: return@lookup
            missingId = 2131363129
            val trialText = ViewLookup.findChildViewById(2131363129, view) as TextView? ?: return@lookup
            missingId = 2131363130
            val tsText = ViewLookup.findChildViewById(2131363130, view) as TextView? ?: return@lookup
            ViewLookup.findChildViewById(2131363132, view) as TextView?
            missingId = 2131363134
            val usernameText = ViewLookup.findChildViewById(2131363134, view) as TextView? ?: return@lookup

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            binding = PlaylistInfoBinding(
                view as ConstraintLayout, actionText, actionButton, headerLayout, progressBar,
                extraRow, extraRow1, extraRow2, activeConnectionsText, createdText, expirationText,
                formatsText, hostText, m3u8Text, maxConnectionsText, nameText, passwordText,
                statusText, trialText, tsText, usernameText
            )
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
            this.setContentView(binding.rootView)
            binding.actionText.setOnClickListener(PlaylistClickListener(this, 0))
            binding.actionButton.setOnClickListener(PlaylistClickListener(this, 1))
            // With no current playlist, the logout callback finishes the activity, and the return
            // leaves mPlaylist unassigned and skips loadContent and the URL setup.
            if (App.playlist == null) {
                PlaylistDbHelper.logout(this) { finish() }
                return
            }
            mPlaylist = App.playlist!!
            loadContent()
            // The URL texts are filled after loadContent has started the status request; they come
            // from the playlist alone, not from the response.
            binding.m3u8Text.text = mPlaylist.getM3U8Url()
            binding.tsText.text = mPlaylist.getTSUrl()
            binding.m3u8Text.setOnLongClickListener(PlaylistLongClickListener(this, 0))
            binding.tsText.setOnLongClickListener(PlaylistLongClickListener(this, 1))

            // Safe calls skip rows the layout lacks; any row that is present is hidden.
            binding.extraRow?.visibility = View.GONE
            binding.extraRow1?.visibility = View.GONE
            binding.extraRow2?.visibility = View.GONE
            setupWindow()
            return
        }
        // Reached only when a required lookup returned null; the message names that view's
        // resource entry.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
