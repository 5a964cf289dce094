/*
 * Selects one of four player views on the multi-screen activity when clicked. Codes 0 to 3 map to
 * players 1 to 4, codes 4 to 6 map again to players 1 to 3, and any other code selects player 4.
 */
package app.ui.handlers

import android.view.View
import com.evrevo.xtreamplayeranddownloader.multiscreen.MultiScreenActivity

class MultiScreenClickListener(
    val activity: MultiScreenActivity,
    private val type: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                // Each branch pairs player_view_N with the number N, so selectedPlayerView and the
                // number passed to selectPlayer always refer to the same player.
                activity.selectedPlayerView = activity.player_view_1
                activity.selectPlayer(1)
            }
            1 -> {
                activity.selectedPlayerView = activity.player_view_2
                activity.selectPlayer(2)

            }
            2 -> {
                activity.selectedPlayerView = activity.player_view_3
                activity.selectPlayer(3)

            }
            3 -> {
                activity.selectedPlayerView = activity.player_view_4
                activity.selectPlayer(4)

            }
            4 -> {
                activity.selectedPlayerView = activity.player_view_1
                activity.selectPlayer(1)

            }
            5 -> {
                activity.selectedPlayerView = activity.player_view_2
                activity.selectPlayer(2)

            }
            6 -> {
                activity.selectedPlayerView = activity.player_view_3
                activity.selectPlayer(3)

            }
            else ->{
                activity.selectedPlayerView = activity.player_view_4
                activity.selectPlayer(4)
            }
        }
    }
}
