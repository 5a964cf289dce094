/*
 * Lists category names with one selectable row, marked activated, and reports the chosen category
 * through onClick. A tap and the bind of the selected row both fire onClick, and selectedPosition
 * is the shared state that links them.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.VhCatPlayer
import com.evrevo.xtreamplayeranddownloader.database.Category

class CatsAdapterPlayer : RecyclerView.Adapter<VhCatPlayer>() {
    var onClick: (Category) -> Unit = { }
    /**
     * -1 means no row is selected; setList keeps this value, so after a new list the row at the
     * same index is activated again and reported on bind.
     */
    var selectedPosition: Int = -1
    private var list = ArrayList<Category>()

    fun setList(newList: List<Category>) {
        list.clear(); list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCatPlayer {
        return VhCatPlayer.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCatPlayer, position: Int) {
        val category = list[position]
        holder.binding.tvName.text = category.categoryName
        holder.binding.root.isActivated = (selectedPosition == position)


        // Posting defers the focus request and the callback until after layout; the position is
        // checked again then because the list may have shrunk since bind.
        if (selectedPosition == position && !holder.binding.root.isFocused) {
            holder.binding.root.post {
                holder.binding.root.requestFocus()
                if ((holder.absoluteAdapterPosition > -1) && (holder.absoluteAdapterPosition < list.size)) onClick(list[holder.absoluteAdapterPosition])
            }
        }

        holder.binding.root.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onClick(list[pos])
            val oldSelectedPosition = selectedPosition
            selectedPosition = pos
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount() = list.size
}
