/*
 * Holds the item_slider_backdrop binding for an image-slider adapter. Holders come only from
 * newInstance, which inflates the backdrop layout without attaching it to or sizing it against the
 * parent.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.databinding.ItemSliderBackdropBinding
import com.smarteist.autoimageslider.SliderViewAdapter

class VhSliderBackdrop private constructor(val binding: ItemSliderBackdropBinding) :
    SliderViewAdapter.ViewHolder(binding.root) {
    companion object {
        fun newInstance(parent: ViewGroup): VhSliderBackdrop {
            val binding =
                ItemSliderBackdropBinding.inflate(LayoutInflater.from(parent.context))

            return VhSliderBackdrop(binding)
        }
    }
}
