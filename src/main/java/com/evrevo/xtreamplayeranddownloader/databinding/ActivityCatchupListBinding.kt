/*
 * Looks up the title, the empty-state text and the list of activity_catchup_list once, when
 * inflate builds the layout without a parent.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.activity_catchup_list (catch-up categories and channels). */
class ActivityCatchupListBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property is non-null, so construction throws if the layout lacks one of these ids.
     */
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tvEmpty: TextView = rootView.findViewById(R.id.tv_empty)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityCatchupListBinding(inflater.inflate(R.layout.activity_catchup_list, null, false))
    }
}
