/*
 * Shows a slider of backdrop images given as URL strings. Each image is loaded with Glide and, on
 * a KenBurnsView, animated with a randomly chosen transition.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.smarteist.autoimageslider.SliderViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SliderBackdropAdapter : SliderViewAdapter<VhSliderBackdrop>() {
    /**
     * Owned by the adapter: renewItems clears and refills it on the main thread, so later changes
     * to the caller's list do not reach the slider.
     */
    private var mSliderItems: ArrayList<String> = ArrayList()
    fun renewItems(sliderItems: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            mSliderItems.clear()
            mSliderItems.addAll(sliderItems)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VhSliderBackdrop {
        return VhSliderBackdrop.newInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSliderBackdrop, position: Int) {
        // A new generator on each bind gives every reused view a fresh random pick from durations
        // and INTERPOLATORS, for example 7000 with OvershootInterpolator.
        if(holder.binding.ivAutoImageSlider is KenBurnsView){
            val transition = RandomTransitionGenerator(
                durations.random(),
                INTERPOLATORS.random()
            )
            holder.binding.ivAutoImageSlider.setTransitionGenerator(transition)
        }
        val url = mSliderItems[position]
        if (holder.binding.ivAutoImageSlider is KenBurnsView){
            Glide.with(holder.binding.root).load(url).into(holder.binding.ivAutoImageSlider)
        }else if (holder.binding.ivAutoImageSlider is ImageView){
            Glide.with(holder.binding.root).load(url).into(holder.binding.ivAutoImageSlider)
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }
}
