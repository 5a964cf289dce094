/*
 * Builds an ItemSettingBinding from the tv_settings_item layout as a plain function value. It
 * inflates the layout, adds it to the parent only when asked, then looks up the arrow, icon, card
 * and title views and fails at once with the resource name of any missing view.
 */
package app.listeners

import app.binding.ItemSettingBinding
import views.ViewFinder
import com.evrevo.xtreamplayeranddownloader.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

object SettingItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemSettingBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemSettingBinding {
        // Inflating with attach set to false returns the layout's own root instead of the parent,
        // which the FrameLayout cast below needs, so attaching is done by hand afterwards.
        val root = inflater.inflate(R.layout.tv_settings_item, parent, false)
        if (attachToParent) parent!!.addView(root)
        val arrow = ViewFinder.findChild(R.id.arrow, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.arrow)}")
        val icon = ViewFinder.findChild(R.id.icon, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}")
        val layout = ViewFinder.findChild(R.id.layout, root) as CardView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout)}")
        val title = ViewFinder.findChild(R.id.title, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title)}")
        return ItemSettingBinding(root as FrameLayout, arrow, icon, layout, title)
    }
}
