/*
 * A reusable adapter in which the caller supplies a view-binding inflater and a per-row bind
 * function. submitList replaces the items, and each bind hands the binding, the item and its
 * position to that function.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class GenericAdapter<T, VB : ViewBinding>(
    private val itemClass: Class<T>, private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<GenericAdapter<T, VB>.ViewHolder>() {
    private val items = ArrayList<T>()
    /**
     * Defaults to a no-op, so rows stay unfilled until setBindItemFunction is called.
     */
    private var bindItem: (binding: VB, item: T, pos: Int) -> Unit = { binding, item, pos -> }

    fun setBindItemFunction(bindFunction: (binding: VB, item: T, pos: Int) -> Unit) {
        this.bindItem = bindFunction
    }

    inner class ViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * false leaves the attaching to RecyclerView, which adds the item view itself.
         */
        val binding = bindingInflater(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder.binding, item, position)
    }

    override fun getItemCount(): Int = items.size
    // Submit list
    fun submitList(newItems: List<T>) {
        // Items are copied into this adapter's own list, so later changes to newItems do not show
        // here.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
