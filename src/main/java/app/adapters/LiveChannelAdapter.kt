/*
 * Lists live TV channels, each row showing number and name, a favorite mark, an icon loaded with
 * Glide and, if preferences allow, program info requested per row. The row whose channel num
 * equals ChannelState.selectedNum is drawn selected; this is separate from selectedPosition, which
 * tracks the row last chosen by a click. Clicks go to ItemClickListener type 1, which passes
 * items, the position and parentCategoryId to onChannelSelected or onChannelReselected, and
 * selectPosition then moves the highlight.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelItemBinding
import app.media.util.LiveChannelHolder
import app.media.util.ProgramCallback
import app.state.ChannelState
import app.tasks.CategoryRunnable
import app.ui.ViewInflater
import views.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.google.android.material.imageview.ShapeableImageView

class LiveChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds LiveTvStream objects; onBindViewHolder casts each element, so an element of any other
     * type throws.
     */
    @JvmField val items = ArrayList<Any?>()
    /**
     * Both callbacks do nothing until the owner assigns its own; the click listener passes them
     * items, the position and parentCategoryId.
     */
    @JvmField var onChannelSelected: (Any?, Any?, Any?) -> Unit = ListCallback(1)
    var onChannelReselected: (Any?, Any?, Any?) -> Unit = ListCallback(2)
    /**
     * With -1 no row matches, so no focus runnable is posted until a row is chosen.
     */
    var selectedPosition = -1

    @JvmField var parentCategoryId: String = ""

    var previousPosition: Int = -1

    /**
     * Rebinds the new row and the row chosen by the previous call; selecting 4 after 2 refreshes 4
     * and 2 and then stores 4 as previousPosition.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(selectedPosition)
        notifyItemChanged(previousPosition)
        previousPosition = position
    }

    /**
     * Replaces every item and rebinds the whole list at once.
     */
    fun updateList(newList: List<Any?>, animate: Boolean) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558596, parent, false)

        // Tracks the ID of the first required child that is missing
        var missingId = 2131362421
        val favoriteView = ViewFinder.findChildViewById(2131362421, view) as ImageView?
        if (favoriteView != null) {
            missingId = 2131362426
            val iconView = ViewFinder.findChildViewById(2131362426, view) as ShapeableImageView?
            if (iconView != null) {
                missingId = 2131362672
                val progressBar = ViewFinder.findChildViewById(2131362672, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131363085
                    val nameView = ViewFinder.findChildViewById(2131363085, view) as TextView?
                    if (nameView != null) {
                        missingId = 2131363105
                        val extraView = ViewFinder.findChildViewById(2131363105, view) as TextView?
                        if (extraView != null) {
                            val layout = view as LinearLayout
                            val itemView = ChannelItemBinding(layout, favoriteView, iconView, progressBar, nameView, extraView, 1)
                            return LiveChannelHolder(itemView)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then names the first absent child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LiveChannelHolder
        val item = items[position] as LiveTvStream
        val b = holder.binding as ChannelItemBinding
        // Selection follows the channel number, so the current channel stays highlighted wherever
        // it appears in the list.
        b.rootView.isSelected = ChannelState.selectedNum == item.num

        val pos1 = position
        // Only the clicked row, and only while it lacks focus, gets a CategoryRunnable posted to
        // its view's queue.
        if (selectedPosition == pos1 && !b.rootView.isFocused) {
            b.rootView.post(CategoryRunnable(23, holder, this))
        }

        b.rootView.setOnClickListener(ItemClickListener(item,this,position,1))

        // num 7 and name News give "7 - News"; a null num gives " - News".
        b.nameView.text = "${item.num ?: ""} - ${item.name}"
        if (item.favorite) {
            b.favoriteView.visibility = View.VISIBLE
        } else {
            b.favoriteView.visibility = View.GONE
        }
        // Progress and extra views are hidden on every bind, so a recycled row does not keep
        // values from the channel it showed before program info is requested.
        b.progressBar.visibility = View.GONE
        b.extraView.visibility = View.GONE

        val preferences = App.prefsX
        // Program info is requested only when App.prefsX exists, showEPGWithChannelPoster is true
        // or absent, and shouldHideEpg returns false.
        if (preferences != null && preferences.prefs.getBoolean("showEPGWithChannelPoster",true)) {
            if (!preferences.shouldHideEpg()) {
                MyModificationsHelper.getProgram(b.rootView.context,item,ProgramCallback(1,preferences,holder))
            }
        }

        // A null icon URL becomes an empty string before it is passed to Glide.
        val iconUrl = item.streamIcon ?: ""
        val imageView = b.iconView
        // Icon loading failures are ignored
        try {
            (Glide.with(imageView).load(iconUrl).fitCenter() as RequestBuilder<*>).into(imageView)
        } catch (e: Throwable) {
        }
    }
}
