/*
 * Two category row holders over one item layout, each built only through its companion
 * getNewInstance, since the constructors are private.
 */
package com.evrevo.xtreamplayeranddownloader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemCatBinding

// The category holders of the older lists and of the switcher sheet; they share R.layout.item_cat.

class VhCat private constructor(val binding: ItemCatBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates with the parent's context so its theme applies, and with attachToRoot false
         * because RecyclerView attaches the row itself; the parent still supplies layout params.
         */
        fun getNewInstance(parent: ViewGroup) = VhCat(ItemCatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

class VhCatEmbedded private constructor(val binding: ItemCatBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhCatEmbedded(ItemCatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
