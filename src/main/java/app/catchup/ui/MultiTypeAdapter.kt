/*
 * Drives several list screens from one adapter, whose fixed mode picks the row layout and binding.
 * Mode 0 shows programme listings with start, end and duration. Modes 1 and 2 show categories with
 * counts, and any other mode shows setting rows. The items list is replaced whole, by assignment
 * or replaceItems, and redrawn in full. The stream field is shared state: it holds the live stream
 * for listing clicks, the preference store from the second constructor, or the last category or
 * setting tapped in modes 2 and above.
 */
package app.catchup.ui

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEpgListingBinding
import app.listeners.SettingItem
import app.listeners.SettingViewHolder
import app.media.util.AppUtils
import app.media.util.CategoryHolder
import app.media.util.PreferenceStore
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import com.evrevo.xtreamplayeranddownloader.database.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parentcontrol.CategoryClickListener

@SuppressLint("NotifyDataSetChanged")
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Elements must match the mode: listings for 0, categories for 1 and 2, setting items
     * otherwise.
     */
    var items: List<Any>? = null
    val viewType: Int
    var stream: Any? = null

    /**
     * view types
     * 0: EPG listings
     * 1, 2: categories
     * other: settings
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }
    /**
     * Preference screen: it uses mode 1 and keeps the store in stream. It starts with an empty
     * list so getItemCount does not throw before items arrive.
     */
    constructor(prefs: PreferenceStore) {
        this.viewType = 1
        this.stream = prefs
        this.items = arrayListOf() // Initialize items here
    }

    /**
     * Posts the swap to the main dispatcher in a new scope for each call, so the list and redraw
     * change on the UI thread after this returns.
     */
    fun replaceItems(newList: List<Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            items = newList
            notifyDataSetChanged()
        }
    }

    /** Redraws every row (the tabs call it when a refresh of their content starts). */
    fun refresh() = notifyDataSetChanged()

    /**
     * Mode 1 throws on a null list, while every other mode catches the null dereference and
     * reports zero rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            1 -> {
                items!!.size
            }
            0 -> {
                try {
                    items!!.size
                }catch (ex: Throwable){
                    0
                }
            }
            else -> {
                try {
                    items!!.size
                }catch (ex: Throwable){
                    0
                }
            }
        }
    }

    /**
     * Switches on the adapter's own mode instead of the viewType argument, so every row in one
     * adapter uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            1, 2 -> {
                CategoryHolder.create(parent)
            }
            0 -> {
                DownloadSubtitleTask(
                    ItemEpgListingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                SettingViewHolder(
                    inflater.inflate(
                        R.layout.item_setting,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val recHolder = (holder as DownloadSubtitleTask)
                // A wrong item type or an undecodable title stops binding, leaving the row cleared
                // instead of crashing.
                try {
                    val item = items!![position] as Epg_listings
                    recHolder.binding.run {
                    textView1.text = String(Base64.decode(item.title, Base64.DEFAULT))
                    val localTime = if(DateFormat.is24HourFormat(root.context)) {
                        "HH:mm"
                    } else {
                        "hh:mm a"
                    };

                    // Timestamps are in seconds and are scaled to milliseconds. A missing one is
                    // formatted as 0 instead of failing.
                    val startTime = AppUtils.formatTime(root.context, (item.start_timestamp ?: 0L) * 1000, localTime);
                    val endTime = AppUtils.formatTime(root.context, (item.stop_timestamp ?: 0L) * 1000, localTime);

                    // Duration label, only when both timestamps are known
                    var duration = ""
                    // For example, a start of 1000 and a stop of 4600 give 3600 seconds, so
                    // 3,600,000 ms is passed to formatDuration.
                    if(item.stop_timestamp != null && item.start_timestamp != null) {
                        duration = root.context.getString(
                            R.string.duration_label,
                            AppUtils.formatDuration((item.stop_timestamp!! - item.start_timestamp!!) * 1000)
                        );
                    }

                    // When the duration is empty, the label still ends with " | ".
                    textView2.text = "$startTime - $endTime | $duration"

                    // A tap on the row opens the player (mode 0), while the inner click view goes
                    // through the action launcher (mode 1).
                    root.setOnClickListener(EpgItemClickListener(item, this@MultiTypeAdapter, 0))
                    clickView.setOnClickListener(EpgItemClickListener(item, this@MultiTypeAdapter, 1))
                }
                }catch (ex: Throwable){
                    recHolder.binding.run {
                        textView1.text = ""
                        textView2.text = ""
                        root.setOnClickListener(null)
                        clickView.setOnClickListener(null)
                    }
                }
            }
            1 -> {
                val recHolder = (holder as CategoryHolder)
                // Mode 1 has no guard, so a null list or a non-category element throws during
                // binding.
                val item = items!![position] as Category
                recHolder.binding.run {
                    textView2.text = item.categoryName
                    textView1.text = item.count.toString()
                    clickView.setOnClickListener(CategoryClickListener(this@MultiTypeAdapter, recHolder, item, position))
            }
            }
            2 -> {
                val recHolder = (holder as CategoryHolder)
                // On failure nothing is reset, so the row keeps whatever was bound before and up
                // to the point of the exception.
                try {
                    val item = items!![position] as Category
                    recHolder.binding.run {
                        textView2.text = item.categoryName
                        var count = ""
                        try {
                            // A count of -1 or below leaves the label empty; the throw only skips
                            // the assignment.
                            if (item.count <= -1) {
                                throw Exception("count was null")
                            }
                            count = item.count.toString()
                        } catch (ex: Throwable) {
                        }
                        textView1.text = count
                        // The block given to DispatchClickListener stores the tapped category in
                        // stream.
                        clickView.setOnClickListener(DispatchClickListener {
                            (this@MultiTypeAdapter).stream = item
                        })
                    }
                } catch (ex: Throwable) {
                }
            }
            else -> {
                val recHolder = (holder as SettingViewHolder)
                val item = items!![position] as SettingItem
                recHolder.titleView.text = item.title
                recHolder.focusView.run {
                    // The row's selected state follows the item's selected flag on every bind.
                    isSelected = item.selected
                    setOnClickListener(DispatchClickListener {
                        (this@MultiTypeAdapter).stream = item
                    })
                }
            }
        }
    }
}
