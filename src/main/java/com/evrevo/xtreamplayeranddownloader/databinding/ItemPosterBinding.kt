/*
 * Wraps the poster holder row: logo, favorite marker, title, program line and a progress bar, each
 * looked up once when the binding is constructed and exposed through typed properties.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.item_poster (the older lists' poster holders). */
class ItemPosterBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Lookups run in declaration order; the first ID missing from the layout throws and stops
     * construction.
     */
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)
    val ivFavorite: ImageView = rootView.findViewById(R.id.iv_favorite)
    val tvName: TextView = rootView.findViewById(R.id.tv_name)
    val tvProgramName: TextView = rootView.findViewById(R.id.tv_program_name)
    val pbProgress: ProgressBar = rootView.findViewById(R.id.pb_progress)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPosterBinding {
            // Parent supplies layout params only; the root is attached afterwards only on request
            // and with a non-null parent.
            val root: View = inflater.inflate(R.layout.item_poster, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemPosterBinding(root as LinearLayout)
        }
    }
}
