package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evrevo.xtreamplayeranddownloader.catchup.ModelFrag

/** The pager adapter of the tabbed screens: one page per ModelFrag, titled by it. */
class FragmentTabsAdapter(fm: FragmentManager, behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
    FragmentPagerAdapter(fm, behavior) {
    var pages: List<ModelFrag> = ArrayList()

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
