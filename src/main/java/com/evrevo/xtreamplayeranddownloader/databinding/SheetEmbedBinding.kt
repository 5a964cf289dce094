/*
 * Wraps the category switcher sheet, whose only bound child is the category list, with the root
 * typed as LinearLayout.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.sheet_embed (the category switcher sheet). */
class SheetEmbedBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Looked up once; if rv_cats is absent, construction throws.
     */
    val rvCats: RecyclerView = rootView.findViewById(R.id.rv_cats)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetEmbedBinding {
            // Detached inflation, followed by an optional add to a non-null parent.
            val root: View = inflater.inflate(R.layout.sheet_embed, parent, false)
            if (attachToParent) parent?.addView(root)
            return SheetEmbedBinding(root as LinearLayout)
        }
    }
}
