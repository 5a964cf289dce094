/*
 * Wraps one slide: image, caption and a clickable view, each found once when inflated.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.item_slider (a slide of the home slider). */
class ItemSliderBinding private constructor(private val rootView: View) : ViewBinding {
    val ivAutoImageSlider: ImageView = rootView.findViewById(R.id.iv_auto_image_slider)
    val tvAutoImageSlider: TextView = rootView.findViewById(R.id.tv_auto_image_slider)
    val tvClick: View = rootView.findViewById(R.id.tv_click)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with a null parent, so the root's layout_ attributes from XML are not applied
         * and nothing is attached; the caller places the view.
         */
        fun inflate(inflater: LayoutInflater): ItemSliderBinding =
            ItemSliderBinding(inflater.inflate(R.layout.item_slider, null, false))
    }
}
