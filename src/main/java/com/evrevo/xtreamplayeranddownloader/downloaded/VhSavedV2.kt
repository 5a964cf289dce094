/*
 * Row holder used by SavedAdapterV2. Only getNewInstance can create it, inflating
 * ItemSavedV2Binding against the parent without attaching it, so RecyclerView can add the view
 * itself.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemSavedV2Binding

class VhSavedV2 private constructor(val binding: ItemSavedV2Binding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhSavedV2 {
            val binding = ItemSavedV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhSavedV2(binding)
        }
    }

}
