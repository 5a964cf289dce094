package app.core

import com.evrevo.xtreamplayeranddownloader.catchup.ProgramsCatchupActivity
import pager.FragmentTabsAdapter

/** Once the day pages are laid out: tabs follow the pager, and the last (most recent) day is shown. */
class PagerSetupRunnable(val activity: ProgramsCatchupActivity, val adapter: FragmentTabsAdapter) : Runnable {
    override fun run() {
        activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager)
        activity.binding.viewPager.currentItem = adapter.count - 1
    }
}
