/*
 * Lists categories as name and count and colours the selected one, passing taps to onClick.
 * setList refills the list on the main thread and then calls the optional list-changed listener. A
 * tap stores the selection and rebinds every row so that only the matching row takes the selected
 * colour.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.VhCatEmbedded
import com.evrevo.xtreamplayeranddownloader.database.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatsEmbeddedAdapter(val fixed: Boolean = false) : RecyclerView.Adapter<VhCatEmbedded>() {
    private var onListChanged: (() -> Unit)? = null
    fun setOnListChanged(listener: () -> Unit) {
        this.onListChanged = listener
    }
    var onClick: (Category) -> Unit = { }
    private var list = ArrayList<Category>()
    /**
     * Compared with == on every bind, so an equal Category in a new list still shows as selected.
     */
    var selected: Category? = null

    fun setList(newList: List<Category>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear(); list.addAll(newList)
            // The listener runs after notifyDataSetChanged, so getItemCount already reports the
            // new size when it is called.
            notifyDataSetChanged(); onListChanged?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCatEmbedded {
        return VhCatEmbedded.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCatEmbedded, position: Int) {
        val category = list[position]
        holder.binding.tvName.text = "${category.categoryName} (${category.count})"

        holder.binding.root.setOnClickListener {
            // Any exception from the handler or from an out-of-range position is logged, and
            // then selected is left as it was.
            try {
                onClick(list[holder.adapterPosition])
                selected = category
                // A full rebind is needed because the previously selected row, wherever it is,
                // must go back to the normal colour.
                notifyDataSetChanged()
            } catch (e: Exception) {
                Log.w("CatsEmbeddedAdapter", "Category click failed", e)
            }
        }

        val colorNormal = holder.binding.root.context.resources.getColor(R.color.white)
        val colorSelected = holder.binding.root.context.resources.getColor(R.color.constantColor1)
        holder.binding.tvName.setTextColor(if (category == selected) colorSelected else colorNormal)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
