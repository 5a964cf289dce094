/*
 * Holds a settings row's container and title view, and attaches a SettingFocusListener of kind 2
 * to the container when built.
 */
package app.listeners

import com.evrevo.xtreamplayeranddownloader.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val focusView: View = itemView.findViewById(R.id.layout_container)
    val titleView: TextView = itemView.findViewById(R.id.title)

    init {
        focusView.setOnFocusChangeListener(SettingFocusListener(this, 2))
    }
}
