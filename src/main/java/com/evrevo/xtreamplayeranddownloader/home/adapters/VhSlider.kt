/*
 * Holds the item_slider binding for an image-slider adapter. The private constructor means holders
 * come only from newInstance, which inflates the layout without a parent.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.databinding.ItemSliderBinding
import com.smarteist.autoimageslider.SliderViewAdapter

class VhSlider private constructor(val binding: ItemSliderBinding) :
    SliderViewAdapter.ViewHolder(binding.root) {
    companion object {
        fun newInstance(parent: ViewGroup): VhSlider {
            val binding =
                ItemSliderBinding.inflate(LayoutInflater.from(parent.context))

            return VhSlider(binding)
        }
    }
}
