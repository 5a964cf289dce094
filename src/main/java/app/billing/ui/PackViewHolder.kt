package app.billing.ui

import android.view.View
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

    companion object {
        const val ITEM_TYPE = 0
    }
}
