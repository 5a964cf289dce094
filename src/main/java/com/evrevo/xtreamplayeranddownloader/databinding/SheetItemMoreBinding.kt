/*
 * Wraps the item actions sheet: a title plus favorite and recent-watch buttons, each looked up
 * once when the binding is created.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.sheet_item_more (home.adapters.MoreItemsSheet). */
class SheetItemMoreBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Initialized in declaration order; a missing ID throws before any later lookup runs.
     */
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val btnFavorite: Button = rootView.findViewById(R.id.btn_favorite)
    val btnRecentWatch: Button = rootView.findViewById(R.id.btn_recent_watch)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root keeps its plain View type, so any layout root works; attaching is optional and
         * needs a non-null parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetItemMoreBinding {
            val root = inflater.inflate(R.layout.sheet_item_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return SheetItemMoreBinding(root)
        }
    }
}
