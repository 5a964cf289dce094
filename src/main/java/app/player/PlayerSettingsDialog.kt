/*
 * Builds a single-choice list whose rows line up with the scales array by position, so a tapped
 * row indexes straight into it, sets that scale on the player and closes the dialog.
 */
package app.player

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evrevo.xtreamplayeranddownloader.PrefsX
import org.videolan.libvlc.MediaPlayer

/** The live player's settings: the picture's scale (best fit, fill, 16:9, 4:3), applied to [player]. */
class PlayerSettingsDialog(context: Context) : Dialog(context) {
    var player: MediaPlayer? = null
    var prefs: PrefsX? = null

    /**
     * The order must match the labels given to the adapter in onCreate, since rows are mapped by
     * index.
     */
    private val scales = arrayOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_16_9,
        MediaPlayer.ScaleType.SURFACE_4_3,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(context)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            arrayOf("Best fit", "Fill", "16:9", "4:3"))
        // With no player, or a scale missing from the array, indexOf gives -1, which is raised to
        // 0, so Best fit is checked.
        list.setItemChecked(scales.indexOf(player?.videoScale).coerceAtLeast(0), true)
        list.setOnItemClickListener { _, _, position, _ ->
            player?.videoScale = scales[position]
            dismiss()
        }
        setContentView(list)
    }
}
