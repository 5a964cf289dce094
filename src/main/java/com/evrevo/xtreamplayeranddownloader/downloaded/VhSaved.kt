/*
 * Holds one inflated ItemSavedBinding row. The private constructor leaves getNewInstance as the
 * only way to create it, and that method inflates with the parent's context without attaching the
 * view.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemSavedBinding

class VhSaved private constructor(val binding: ItemSavedBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhSaved {
            val binding = ItemSavedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhSaved(binding)
        }
    }

}
