/*
 * Serves two modes, chosen by the private type. Type 0, built with a binding factory stored in
 * filterMode, inflates any ViewBinding and passes each binding, item and position to bindCallback,
 * which does nothing until it is replaced. Type 1, from the no-argument constructor, shows
 * SettingTabItem cards with an icon picked by tag, a default marker, dimming for tabs that are not
 * the default, and a label whose visibility follows filterMode read as a string. setItems replaces
 * the whole list and rebinds every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.listeners.SettingTabHolder
import com.evrevo.xtreamplayeranddownloader.settings.SettingTabItem
import com.google.android.material.card.MaterialCardView
import app.ui.ViewInflater
import views.ViewFinder
import androidx.viewbinding.ViewBinding
import java.io.Serializable

class SettingTabAdapter private constructor(
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type 1 creates no items list, so items must be assigned before setItems or any layout, and
     * filterMode must hold a String before binding.
     */
    constructor() : this(1)

    // Type 0 keeps the binding inflater in filterMode
    lateinit var items: ArrayList<Any?>
    /**
     * For type 1 it holds "selected", "all" or "none"; any other string leaves the label's
     * visibility unchanged, and a non-string throws when cast.
     */
    var filterMode: Any? = null
    var bindCallback: Any? = null

    constructor(
        bindingClass: Class<*>,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
    ) : this(0) {
        filterMode = inflate

        items = ArrayList()
        bindCallback = ListCallback(0)
    }

    fun setItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(type) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)

                // The factory is called with false for attaching, since RecyclerView adds item
                // views to the parent itself.
                val createBinding = filterMode as (LayoutInflater, ViewGroup, Boolean) -> Any?
                val binding = createBinding(inflater, parent, false)
                // The factory's result must be a ViewBinding, or the cast throws.
                return BindingViewHolder(binding as ViewBinding)
            }
            else -> {
                val view = ViewInflater.inflate(parent, 2131558588, parent, false)
                // Tracks the ID of the first required child that is missing
                var missingId = 2131361969
                val firstImageView = ViewFinder.findChildViewById(2131361969, view) as ImageView?
                if (firstImageView != null) {
                    missingId = 2131362418
                    val secondImageView = ViewFinder.findChildViewById(2131362418, view) as ImageView?
                    if (secondImageView != null) {
                        missingId = 2131362426
                        val thirdImageView = ViewFinder.findChildViewById(2131362426, view) as ImageView?
                        if (thirdImageView != null) {
                            missingId = 2131363078
                            val titleView = ViewFinder.findChildViewById(2131363078, view) as TextView?
                            if (titleView != null) {
                                val card = view as MaterialCardView
                                val itemView = ItemBinding(card, firstImageView, secondImageView, thirdImageView, titleView, 6)
                                return SettingTabHolder(itemView)
                            }
                        }
                    }
                }
                // Reached when any lookup failed; missingId then names the first absent child.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(type) {
            0 -> {
                val item = items[position]

                val holder = holder as BindingViewHolder

                val binding = holder.binding

                // Items are passed unconverted, so the callback must cast them itself.
                val bind = bindCallback as (Any?, Any?, Any?) -> Any?

                bind.invoke(binding, item, position)

            }
            else -> {
                val holder = holder as SettingTabHolder
                val item = items[position] as SettingTabItem
                val b = holder.binding as ItemBinding
                (b.secondaryView as TextView).text = item.name

                // Tags are matched exactly, and an unknown tag falls back to a default icon.
                val iconRes = when (item.tag) {
                    "movies" -> 2131231211
                    "tv" -> 2131231395
                    "series" -> 2131231384
                    "home" -> 2131231186
                    "more" -> 2131231355
                    else -> 2131231138
                }

                (b.linearContainer as ImageView).setImageResource(iconRes)

                val tt = b.imageView as ImageView
                // The touch listener is attached to the view held in imageView and gets this
                // adapter and holder.
                tt.setOnTouchListener(TabTouchListener(1,this,holder))

                (b.textView as ImageView).visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE

                // Tabs that are not the default are dimmed to 60% opacity for both label and icon;
                // the default tab is fully opaque.
                val alpha = if (item.isDefault) 1.0f else 0.6f
                (b.secondaryView as TextView).alpha = alpha
                (b.linearContainer as ImageView).alpha = if (item.isDefault) 1.0f else 0.6f

                // In "selected" mode a tab that is not the default keeps its space but hides its
                // label (INVISIBLE), while "none" removes every label from the layout (GONE).
                when (filterMode as String) {
                    "selected" -> (b.secondaryView as TextView).visibility = if (item.isDefault) View.VISIBLE else View.INVISIBLE
                    "all" -> (b.secondaryView as TextView).visibility = View.VISIBLE
                    "none" -> (b.secondaryView as TextView).visibility = View.GONE
                }
            }
        }
    }
}
