package app.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerBinding
import com.evrevo.xtreamplayeranddownloader.R
import org.videolan.libvlc.MediaPlayer
import java.util.regex.Pattern

class TrackListAdapter(
    val onTrackSelected: (Int) -> Unit
) : RecyclerView.Adapter<TrackViewHolder>() {

    @JvmField var tracks: Array<MediaPlayer.TrackDescription?>? = null
    /**
     * Starts at -2, so no row is checked until a bound track's id equals selectedId.
     */
    @JvmField var selectedId:Int = -2  // Track the currently selected track

    override fun getItemCount() = tracks?.size ?: 0

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        tracks?.get(position)?.let { track ->
            val input = track.name!!
            // Greedy: everything up to the last ']' is removed. "English [xtream x]" becomes
            // "English ", and "[xtream a] En [b]" becomes "".
            val pattern = Pattern.compile("\\[xtream.*]")
            val result = pattern.matcher(input).replaceAll("")
            // Set the title
            (holder.binding.extraData as TextView).text = result

            // Handle the selected state for the check box
            val isSelected = selectedId == track.id
            val checkBox = holder.binding.contentView as CheckBox
            checkBox.isChecked = isSelected
            // Disabled so the checkbox never toggles on its own. Its state comes only from
            // selectedId, and taps go to the row listener.
            checkBox.isEnabled = false;

            // Handle row click (whole row is clickable)
            holder.binding.rootLayout.setOnClickListener { view ->
                if (!checkBox.isChecked) {
                    val previousSelectedId = selectedId
                    selectedId = track.id  // Update the selected track ID

                    // Unselect previous track and select the new one
                    val previousPosition = tracks?.indexOfFirst { it?.id == previousSelectedId } ?: -1
                    if (previousPosition != -1) {
                        notifyItemChanged(previousPosition)
                    }
                    notifyItemChanged(position)

                    onTrackSelected(selectedId)  // Notify about the selected track
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558592, parent, false)
        val box = view.findViewById<CheckBox>(2131362100) ?: missingView(view, 2131362100)
        val textView = view.findViewById<TextView>(R.id.content_view) ?: missingView(view, R.id.content_view)
        val binding = DrawerBinding(view as LinearLayout, box, textView, 5)
        return TrackViewHolder(binding)
    }

    // Same error view binding reports when a required view is absent from the layout
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

}
