/*
 * Builds a five-tab ViewPager screen linked to a TabLayout. Three tabs hold CategoryListFragment
 * instances, each backed by its own SettingTabAdapter of Category with a different binding
 * inflater and a CategoryItemBinder numbered 0, 1 or 2. The last two tabs are TvCategoryFragment
 * and RadioCategoryFragment. The three adapters are also handed to LoadParentCategoriesTask, which
 * is created inside an IO-dispatcher coroutine. The root is drawn edge to edge and padded by the
 * system-bar and cutout insets in onInsets.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.media.util.BaseActivity
import com.evrevo.xtreamplayeranddownloader.catchup.ModelFrag
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.google.android.material.tabs.TabLayout
import app.binding.DrawerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pager.FragmentTabsAdapter
import parentcontrol.CategoryBindingInflater
import parentcontrol.CategoryBindingInflaterAlt
import parentcontrol.CategoryBindingInflaterOther
import parentcontrol.CategoryItemBinder
import parentcontrol.CategoryListFragment
import parentcontrol.LoadParentCategoriesTask
import parentcontrol.PagerChangeListener
import parentcontrol.RadioCategoryFragment
import parentcontrol.TvCategoryFragment
import app.adapters.SettingTabAdapter
import views.ViewFinder

class ParentControlActivity : BaseActivity() {

    /**
     * Set only once both child lookups in onCreate succeed; onInsets reads it, so it relies on
     * onCreate having reached that point.
     */
    lateinit var binding: DrawerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558717, null, false)
        // Each required child view is checked; the first missing one is reported by its resource name
        var id = 2131362971
        val layout = ViewFinder.findChildViewById(2131362971, view) as TabLayout?
        if (layout != null) {
            id = 2131363150
            val pager = ViewFinder.findChildViewById(2131363150, view) as ViewPager?
            if (pager != null) {
                binding = DrawerBinding(view as ConstraintLayout, layout, pager, 6)
                // Content then draws behind transparent system bars, which is why onInsets pads
                // the root.
                enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
                setContentView(binding.root as ConstraintLayout)

                val tabs = binding.contentView as TabLayout
                // setupWithViewPager defaults to auto-refresh, so the tabs pick up the adapter
                // attached further down and stay in step with page swipes.
                tabs.setupWithViewPager(binding.extraData as ViewPager)

                val listener = PagerChangeListener(this)
                (binding.extraData as ViewPager).addOnPageChangeListener(listener)

                val catAdapter = SettingTabAdapter(Category::class.java, CategoryBindingInflater)
                catAdapter.bindCallback = CategoryItemBinder(this, catAdapter, 0)
                val altCatAdapter = SettingTabAdapter(Category::class.java, CategoryBindingInflaterAlt)
                altCatAdapter.bindCallback = CategoryItemBinder(this, altCatAdapter, 1)
                val otherCatAdapter = SettingTabAdapter(Category::class.java, CategoryBindingInflaterOther)
                otherCatAdapter.bindCallback = CategoryItemBinder(this, otherCatAdapter, 2)

                val frag1 = CategoryListFragment()
                frag1.adapter = otherCatAdapter
                val frag2 = CategoryListFragment()
                frag2.adapter = catAdapter
                val frag3 = CategoryListFragment()
                frag3.adapter = altCatAdapter
                val frag4 = TvCategoryFragment()
                val frag5 = RadioCategoryFragment()

                // Page order comes from this list, not from creation order: tab one uses
                // otherCatAdapter (binder 2), tab two altCatAdapter (binder 1) and tab three
                // catAdapter (binder 0).
                val frags = ArrayList<ModelFrag>()
                frags.add(ModelFrag(getString(2131952025), 2131231395, frag1))
                frags.add(ModelFrag(getString(2131952351), 2131231383, frag3))
                frags.add(ModelFrag(getString(2131952086), 2131231210, frag2))
                frags.add(ModelFrag(getString(2131952352), 2131231385, frag4))
                frags.add(ModelFrag(getString(2131951971), 2131231184, frag5))

                val pagerAdapter = FragmentTabsAdapter(supportFragmentManager, 1)
                pagerAdapter.pages = frags
                (binding.extraData as ViewPager).setAdapter(pagerAdapter)

                // Runs on Dispatchers.IO; the task is given this activity and the same three
                // adapter instances that the fragments display.
                CoroutineScope(Dispatchers.IO).launch { LoadParentCategoriesTask(this@ParentControlActivity, catAdapter, altCatAdapter, otherCatAdapter) }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Pads the root by the union of the system-bar and display-cutout insets, and returns CONSUMED
     * so no child view receives them again.
     */
    override fun onInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        (binding.root as ConstraintLayout).setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
