/*
 * Lists categories for picking: assigning list redraws all rows, each bind shows a category's name
 * and count, and tapping a row passes that Category to onSelected.
 */
package com.evrevo.xtreamplayeranddownloader.multiscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.VhCat
import com.evrevo.xtreamplayeranddownloader.database.Category

class PickerCatsAdapter : RecyclerView.Adapter<VhCat>() {
    var onSelected : (Category) -> Unit = {}

    var list: List<Category> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCat =
        VhCat.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhCat, position: Int) {
        try {
            val item = list[position]
            holder.binding.apply {
                tvName.text = item.categoryName
                // A negative count means it is unknown, so nothing is shown
                tvCount.text = try {
                    // Counts of 0 and up are shown, including 0; the thrown exception just routes
                    // other values to the empty string below.
                    if (item.count > -1) {
                        item.count.toString()
                    } else throw Exception("count was null")
                } catch (e: Throwable) {
                    ""
                }
                // The item is captured per bind, so a recycled row reports the category it was
                // last bound to.
                root.setOnClickListener {
                    onSelected(item)
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun getItemCount(): Int = try {
        list.size
    } catch (e: Throwable) {
        0
    }
}
