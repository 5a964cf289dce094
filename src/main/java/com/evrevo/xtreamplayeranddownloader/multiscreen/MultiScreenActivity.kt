package com.evrevo.xtreamplayeranddownloader.multiscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.media.util.BaseActivity
import app.ui.handlers.MultiScreenClickListener
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.google.gson.Gson
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * Several live channels at once, in the layout chosen in ChooseMultiScreenActivity (extra
 * "choice", 0 to 4) or, with the extra "restore", in the saved one (pref multiLayout, the choice
 * plus one) with the channels its panes last played. A tap on a pane picks its channel through
 * PickActivity; each pane plays on its own libVLC player.
 */
class MultiScreenActivity : BaseActivity() {
    var choice = 0
    var player_view_1: VLCVideoLayout? = null
    var player_view_2: VLCVideoLayout? = null
    var player_view_3: VLCVideoLayout? = null
    var player_view_4: VLCVideoLayout? = null
    /** The pane the next picked channel goes to (MultiScreenClickListener sets it). */
    var selectedPlayerView: VLCVideoLayout? = null
    var libVlc: LibVLC? = null
    val players = arrayOfNulls<MediaPlayer>(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = prefsX.sharedPreferences
        val restore = intent.getBooleanExtra("restore", false)
        choice = (if (restore) prefs.getInt("multiLayout", 1) - 1 else intent.getIntExtra("choice", 0)).coerceIn(0, 4)
        if (!restore) {
            // A new layout starts with empty panes.
            prefs.edit().apply { (1..4).forEach { remove("multiScreen$it") } }.putInt("multiLayout", choice + 1).apply()
        }
        setContentView(LAYOUTS[choice])
        player_view_1 = findViewById(R.id.player_view_1)
        player_view_2 = findViewById(R.id.player_view_2)
        player_view_3 = findViewById(R.id.player_view_3)
        player_view_4 = findViewById(R.id.player_view_4)
        // Listener types 0 to 3 select panes 1 to 4.
        listOf(player_view_1, player_view_2, player_view_3, player_view_4).forEachIndexed { i, view ->
            view?.setOnClickListener(MultiScreenClickListener(this, i))
        }
        libVlc = LibVLC(this)
        libVlc?.setUserAgent(prefs().getUserAgent(), prefs().getUserAgent())
        for (pane in 1..4) {
            val saved = prefs.getString("multiScreen$pane", null) ?: continue
            play(pane, Gson().fromJson(saved, LiveTvStream::class.java))
        }
    }

    /** Opens the picker for pane 1 to 4; its result comes back under that request code. */
    @Suppress("DEPRECATION")
    fun selectPlayer(pane: Int) {
        startActivityForResult(Intent(this, PickActivity::class.java), pane)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra("data")
        if (resultCode != RESULT_OK || json == null || requestCode !in 1..4) return
        // The pane keeps its channel for a restore.
        prefsX.sharedPreferences.edit().putString("multiScreen$requestCode", json).apply()
        play(requestCode, Gson().fromJson(json, LiveTvStream::class.java))
    }

    /** Plays the channel in the pane on a player of its own, replacing the one it had. */
    fun play(pane: Int, stream: LiveTvStream) {
        val view = listOf(player_view_1, player_view_2, player_view_3, player_view_4)[pane - 1] ?: return
        release(pane)
        // API playlists build the URL from the stream id; others use the item's own URL.
        val url = if (playlist.isApiPlaylist) playlist.getTVPlayUrl(prefs(), stream.streamId.toString()) else stream.itemUrl ?: ""
        val player = MediaPlayer(libVlc)
        player.attachViews(view, null, false, false)
        val media = Media(libVlc, Uri.parse(url))
        player.media = media
        media.release()
        player.play()
        players[pane - 1] = player
        (view.parent as View).findViewById<TextView>(NAMES[pane - 1]).text = stream.name
    }

    private fun release(pane: Int) {
        players[pane - 1]?.apply {
            stop()
            detachViews()
            release()
        }
        players[pane - 1] = null
    }

    override fun onDestroy() {
        (1..4).forEach { release(it) }
        libVlc?.release()
        super.onDestroy()
    }

    companion object {
        val LAYOUTS = intArrayOf(R.layout.multi_screen_1, R.layout.multi_screen_2, R.layout.multi_screen_3, R.layout.multi_screen_4, R.layout.multi_screen_5)
        val NAMES = intArrayOf(R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3, R.id.tv_name_4)
    }
}
