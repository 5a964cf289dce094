/*
 * Holds the views of one pack row, looked up once when the holder is built, and inflates new rows
 * for the pack list.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R

class PackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val containerView: View = view.findViewById(R.id.container)
    val titleView: TextView = view.findViewById(R.id.title)
    val priceView: TextView = view.findViewById(R.id.price)
    val subtitleView: TextView = view.findViewById(R.id.subtitle)
    val durationView: TextView = view.findViewById(R.id.duration)
    val badgeView: TextView = view.findViewById(R.id.badge)

    // The names the pack adapter reads these views by.
    val nameText get() = titleView
    val priceText get() = priceView
    /**
     * Each alias is a getter returning a view found above. oldPriceText is the subtitle view and
     * tagText is the duration view.
     */
    val oldPriceText get() = subtitleView
    val discountText get() = badgeView
    val tagText get() = durationView

    companion object {
        const val ITEM_TYPE = 0

        /**
         * Inflates with the parent for layout params but with attachToRoot false, because
         * RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup) =
            PackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pack_row, parent, false))
    }
}
