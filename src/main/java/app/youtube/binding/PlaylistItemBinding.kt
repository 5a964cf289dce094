/*
 * Inflates the trailer player layout and looks up every view once, while the binding is built, so
 * each field is set before inflate returns. The control views are gathered into one
 * PlayerControlsBinding, and the order of its arguments decides which role each view takes.
 */
package app.youtube.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.PlayerControlsBinding
import com.evrevo.xtreamplayeranddownloader.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Typed references for the trailer player (R.layout.activity_youtube_player). Its controls are
 * PlayerControlsBinding variant 5: imageView back, headerLayout lock, secondaryImage rewind,
 * container forward, iconView play/pause, routeButton the controls overlay, progressBar the seek
 * bar, subtitleText the position, titleText the duration, footerText the quality.
 */
class PlaylistItemBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * playerContainer and getRoot both give the same root frame.
     */
    val playerContainer: FrameLayout = rootView
    val youtubePlayerView: YouTubePlayerView = rootView.findViewById(R.id.youtube_player_view)
    @JvmField val loadingIndicator: CircularProgressIndicator = rootView.findViewById(R.id.loading_indicator)
    val btnUnlock: ImageView = rootView.findViewById(R.id.btn_unlock)
    /**
     * The order of these arguments sets each view's role in PlayerControlsBinding, so swapping two
     * of them swaps those controls.
     */
    @JvmField val controls: PlayerControlsBinding = PlayerControlsBinding(
        rootView.findViewById<FrameLayout>(R.id.yt_controls),
        rootView.findViewById<ImageView>(R.id.btn_back),
        rootView.findViewById<ImageView>(R.id.btn_rewind),
        rootView.findViewById<ImageView>(R.id.btn_lock),
        rootView.findViewById<ImageView>(R.id.btn_forward),
        rootView.findViewById<ImageView>(R.id.btn_play_pause),
        rootView.findViewById<FrameLayout>(R.id.custom_controller),
        rootView.findViewById<SeekBar>(R.id.seek_bar),
        rootView.findViewById<TextView>(R.id.tv_duration),
        rootView.findViewById<TextView>(R.id.tv_position),
        rootView.findViewById<TextView>(R.id.tv_quality),
    )

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PlaylistItemBinding {
            // The layout is inflated with no parent and left unattached, so root layout attributes
            // that need a parent are not applied. The cast below needs the layout's root to be a
            // FrameLayout, or it throws ClassCastException.
            val root: View = inflater.inflate(R.layout.activity_youtube_player, null, false)
            return PlaylistItemBinding(root as FrameLayout)
        }
    }
}
