/*
 * Gives the player screen typed access to activity_exo_player: the video view, the loading and
 * failure views, and two nested groups. Controls holds the overlay buttons, times and seek bar,
 * and LockLayout holds the unlock button. Each group looks up its ids only inside its own root
 * view, so those lookups stay within that part of the layout.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.activity_exo_player: the video, the overlay controls and the lock. */
class ActivityExoPlayerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every property is non-null, so a missing id makes inflate throw at once rather than fail
     * later on first use.
     */
    val playerView: PlayerView = rootView.findViewById(R.id.player_view)
    val progressIndicator: View = rootView.findViewById(R.id.progress_indicator)
    val failedContainer: LinearLayout = rootView.findViewById(R.id.failed_container)
    val errorText: TextView = rootView.findViewById(R.id.error_text)
    /**
     * Built eagerly around the view found at controls_layout; its own lookups run against that
     * view, not the whole screen.
     */
    val controls = Controls(rootView.findViewById(R.id.controls_layout))
    val lockLayout = LockLayout(rootView.findViewById(R.id.lock_layout))

    override fun getRoot(): View = rootView

    class Controls(val root: View) {
        val btnBack: ImageView = root.findViewById(R.id.btn_back)
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val btnPip: ImageView = root.findViewById(R.id.btn_pip)
        val btnLock: ImageView = root.findViewById(R.id.btn_lock)
        val btnPrev: ImageView = root.findViewById(R.id.btn_prev)
        val btnPlayPause: ImageView = root.findViewById(R.id.btn_play_pause)
        val btnNext: ImageView = root.findViewById(R.id.btn_next)
        val currentTime: TextView = root.findViewById(R.id.current_time)
        val seekBar: SeekBar = root.findViewById(R.id.seek_bar)
        val totalTime: TextView = root.findViewById(R.id.total_time)
    }

    class LockLayout(val root: View) {
        val btnUnlock: ImageView = root.findViewById(R.id.btn_unlock)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityExoPlayerBinding(inflater.inflate(R.layout.activity_exo_player, null, false))
    }
}
