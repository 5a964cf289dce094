/*
 * Wraps the inflated season-picker layout and resolves its list and close button once, when the
 * binding is built, so callers read typed properties instead of searching the view tree.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.dialog_seasons (the series page's season picker). */
class DialogSeasonsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Non-null lookups: a layout without this ID makes construction throw rather than hand back
     * null.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val btnClose: ImageView = rootView.findViewById(R.id.btn_close)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Parent only supplies layout params during inflation; adding happens here, and is skipped
         * when parent is null even if attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSeasonsBinding {
            val root: View = inflater.inflate(R.layout.dialog_seasons, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogSeasonsBinding(root as LinearLayout)
        }
    }
}
