package app.player

import android.view.View
import android.widget.SeekBar

/** The movie player's controls dialog buttons: kind 0 closes it, kind 1 puts the speed back to 1x. */
class PlaybackClickListener(private val dialog: PlaybackControlsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                // A progress set from code does not reach the player, so the rate is reset directly.
                (dialog.binding.iconView as SeekBar).progress = 4
                dialog.playerRef?.get()?.rate = 1f
            }
        }
    }
}
