/*
 * Six poster row holders, each a distinct ViewHolder type over the same inflated poster layout,
 * and each built only through its companion getNewInstance because the constructors are private.
 * Nothing here sizes or styles them differently, so any difference between the variants comes from
 * the code that creates and binds them.
 */
package com.evrevo.xtreamplayeranddownloader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ItemPosterBinding

// The poster holders of the older lists (movies, series, live channels, persons). The variants
// (fixed size, small, list row) share one layout, R.layout.item_poster.

class VhPoster private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates with the parent's context so its theme applies, and with attachToRoot false
         * because RecyclerView attaches the row itself; the parent still supplies layout params.
         */
        fun getNewInstance(parent: ViewGroup) = VhPoster(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/**
 * Same layout and factory as VhPoster; only the class differs.
 */
class VhPosterFix private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhPosterFix(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

class VhPosterSmallFix private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhPosterSmallFix(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

/**
 * The Tv-prefixed holders repeat the same pattern, and binding exposes the inflated views to the
 * adapter.
 */
class VhTvPoster private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhTvPoster(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

class VhTvPosterFix private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhTvPosterFix(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

class VhTvPosterList private constructor(val binding: ItemPosterBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup) = VhTvPosterList(ItemPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
