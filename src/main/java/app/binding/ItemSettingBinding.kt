package app.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * A tile of the TV settings grid (R.layout.tv_settings_item, SettingItemBindingInflater). ItemBinder
 * names the same views tvName, ivIcon, clickArea and premiumBadge (the tile's corner mark).
 */
class ItemSettingBinding(
    private val rootView: FrameLayout,
    val arrow: ImageView,
    val icon: ImageView,
    val layout: CardView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    val tvName: TextView get() = title
    val ivIcon: ImageView get() = icon
    val clickArea: CardView get() = layout
    val premiumBadge: ImageView get() = arrow
}
