package com.evrevo.xtreamplayeranddownloader.multiscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ItemBinder
import com.evrevo.xtreamplayeranddownloader.VhCat
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream

/** The rows of PickActivity: categories (name and count) or channels (number and name). */
class PickAdapter(private val activity: PickActivity) : RecyclerView.Adapter<VhCat>() {
    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCat = VhCat.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhCat, position: Int) {
        val item = items[position]
        holder.binding.apply {
            if (item is Category) {
                tvName.text = item.categoryName
                // As in the other category lists, a negative count shows nothing.
                tvCount.text = if (item.count > -1) item.count.toString() else ""
                root.setOnClickListener { activity.openCategory(item) }
            } else {
                val stream = item as LiveTvStream
                tvName.text = "${stream.num ?: ""} - ${stream.name}"
                tvCount.text = ""
                @Suppress("UNCHECKED_CAST")
                root.setOnClickListener {
                    val pos = holder.adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    ItemBinder(activity, 0).invoke(items as List<LiveTvStream>, pos, null)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
