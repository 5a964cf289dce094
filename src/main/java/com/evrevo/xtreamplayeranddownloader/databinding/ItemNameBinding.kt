/*
 * Wraps a single-text row inflated from item_season, exposing its one TextView and its
 * LinearLayout root.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for a one-line row (R.layout.item_season): a season, a TMDB video. */
class ItemNameBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Found once at construction; an absent tv_name throws there rather than later in a holder.
     */
    val tvName: TextView = rootView.findViewById(R.id.tv_name)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Attaches only when asked and parent is non-null; the inflater itself never attaches.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNameBinding {
            val root: View = inflater.inflate(R.layout.item_season, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemNameBinding(root as LinearLayout)
        }
    }
}
