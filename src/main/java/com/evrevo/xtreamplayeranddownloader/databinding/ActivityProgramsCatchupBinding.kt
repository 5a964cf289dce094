/*
 * Looks up the title, the tab strip and the pager of activity_programs_catchup once, when inflate
 * builds the layout without a parent. Each property is non-null, so a missing id makes inflate
 * throw.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R
import com.google.android.material.tabs.TabLayout

/** Typed references for R.layout.activity_programs_catchup (a channel's archive, one page per day). */
class ActivityProgramsCatchupBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)
    val viewPager: ViewPager = rootView.findViewById(R.id.view_pager)

    /**
     * Returns the inflated root for setContentView.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityProgramsCatchupBinding(inflater.inflate(R.layout.activity_programs_catchup, null, false))
    }
}
