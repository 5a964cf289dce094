/*
 * Wraps a category row: the name and count text views, resolved once from the inflated layout,
 * with the root exposed as its LinearLayout.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.item_cat (a category of the older lists and of the switcher sheet). */
class ItemCatBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Non-null properties: a missing ID throws while the binding is built.
     */
    val tvName: TextView = rootView.findViewById(R.id.tv_name)
    val tvCount: TextView = rootView.findViewById(R.id.tv_count)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout or the cast throws; parent is used for layout params and
         * is added to only when attachToParent is true and parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCatBinding {
            val root: View = inflater.inflate(R.layout.item_cat, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemCatBinding(root as LinearLayout)
        }
    }
}
