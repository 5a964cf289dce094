/*
 * Wraps any view binding in a RecyclerView holder whose item view is the binding's root.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
