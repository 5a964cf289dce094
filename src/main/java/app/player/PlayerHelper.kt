package app.player

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import org.videolan.libvlc.MediaPlayer
import player.AspectRatioHelper

/** The live players' track and aspect buttons. */
object PlayerHelper {

    /** A menu of the player's audio tracks over [anchor]; the picked one plays. */
    @JvmStatic
    fun showTrackSelection(player: MediaPlayer?, anchor: View) {
        val tracks = player?.audioTracks ?: return
        val menu = PopupMenu(anchor.context, anchor)
        tracks.forEach { menu.menu.add(0, it.id, 0, it.name).isChecked = it.id == player.audioTrack }
        menu.setOnMenuItemClickListener { player.setAudioTrack(it.itemId); true }
        menu.show()
    }

    /** Cycles the video scale, as the movie player's aspect button does. */
    @JvmStatic
    fun toggleAspect(player: MediaPlayer?, button: View) = AspectRatioHelper.toggle(player, button as ImageView)
}
