/*
 * Backs two unrelated lists, chosen by the private type. Type 0, from the no-argument constructor,
 * shows seasons as Category rows and colors the chosen one; type 1 shows a player menu of titles
 * with optional descriptions and icons. The fields are untyped and are cast differently per type:
 * type 0 needs an ArrayList of Category in titles and the selected Category in icons, and type 1
 * needs arrays of equal length. Type 1 also collapses rows whose player commands are unavailable.
 */
package app.adapters

import app.media.util.SeasonHolder
import app.binding.SeasonItemBinding
import app.listener.StreamClickListener
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.Category
import app.ui.ViewInflater
import app.view.ViewFinder

class MixedListAdapter private constructor(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0 leaves titles null, and getItemCount casts it, so the owner must assign it before the
     * list is drawn.
     */
    constructor() : this(0)

    constructor(
        playerView: PlayerControlView, titles: Array<String>,
        icons: Array<Drawable?>,
    ) : this(1) {
        this.playerView = playerView
        this.titles = titles
        // Every description starts as null, so each description view stays hidden until its entry
        // is filled.
        this.descriptions = arrayOfNulls<String>(titles.size)
        this.icons = icons
    }

    // Type 0 keeps the season list in titles and the selected season in icons
    var playerView: Any? = null
    var titles: Any? = null
    var descriptions: Any? = null
    var icons: Any? = null

    /**
     * Index 0 needs command 13, and index 1 needs both 30 and 29; every other index is enabled.
     * With no player attached, every index is disabled.
     */
    fun isItemEnabled(index: Int): Boolean {
        val player = (playerView as PlayerControlView).player
        if (player == null) {
            return false
        }
        return when (index) {
            0 -> player.isCommandAvailable(13)
            1 -> player.isCommandAvailable(30) && player.isCommandAvailable(29)
            2 -> true
            else -> true
        }
    }

    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                (titles as ArrayList<*>).size
            }
            else -> {
                (titles as Array<*>).size
            }
        }
    }

    /**
     * Type 1 uses the position as a stable id; type 0 falls back to RecyclerView's default.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            1 -> {
                position.toLong()
            }
            else -> {
                super.getItemId(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(type) {
            0 -> {
                val view = ViewInflater.inflate(parent, 2131558564, parent, false)
                val textView = ViewFinder.findChildViewById(2131363085, view) as TextView?
                if (textView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363085))
                }
                val layout = view as LinearLayout
                val itemView = SeasonItemBinding(layout, textView, 0)

                return SeasonHolder(itemView)
            }
            else -> {
                val playerView = playerView as PlayerControlView
                val view = LayoutInflater.from(playerView.context).inflate(2131558546, parent, false)
                return v1.j_2(playerView, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when(type) {
            0 -> {
                holder as SeasonHolder
                val items = (titles as ArrayList<*>)[i] as Category
                val b = holder.binding as SeasonItemBinding
                // A category "Season 1" with count 10 reads "Season 1 (10)".
                b.textView.text = "${items.categoryName} (${items.count})"

                holder.binding.rootView.setOnClickListener(StreamClickListener(this, 2, holder, items))

                val res = holder.binding.rootView.context.resources
                val colorSelected = res.getColor(2131099760)
                val colorUnselected = res.getColor(2131100561)
                val selected2 = icons
                // The row's Category is compared by equality with the one held in icons to choose
                // the text color.
                holder.binding.textView.setTextColor(if (items == selected2) colorSelected else colorUnselected)
            }
            else -> {
                holder as v1.j_2
                // Disabled rows stay in the adapter with a 0 by 0 layout, so positions keep
                // matching the titles array.
                if (isItemEnabled(i)) {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
                holder.c.text = (titles as Array<String>)[i]
                // A null entry hides its view and a non-null one sets it and shows it again, which
                // matters because recycled holders keep their last visibility.
                val desc = (descriptions as Array<String?>)[i]
                if (desc == null) {
                    holder.d.visibility = View.GONE
                } else {
                    holder.d.text = desc
                    holder.d.visibility = View.VISIBLE
                }
                val icon = (icons as Array<Drawable?>)[i]
                if (icon == null) {
                    holder.f.visibility = View.GONE
                } else {
                    holder.f.setImageDrawable(icon)
                    holder.f.visibility = View.VISIBLE
                }
            }
        }
    }
}
