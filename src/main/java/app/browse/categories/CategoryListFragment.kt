/*
 * Shows live categories either as stacked nested rows or as one recycler, picked by two settings
 * in onCreateView, which starts the matching loader on an IO coroutine. In nested mode,
 * loadCategories inflates one row per category into binding.container, each row with its own
 * TvRowAdapter. showList then hides the loading indicator and moves focus to whichever view is in
 * use. loadedCount holds the index of the last row added.
 */
package app.browse.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TvRowAdapter
import app.base.BaseFragment
import app.binding.ItemBinding
import app.binding.PlaylistItemBinding
import app.catchup.ui.MultiTypeAdapter
import app.media.util.ActionHandler
import app.media.util.ObserverAdapter
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DispatchClickListener

class CategoryListFragment : BaseFragment() {
    /**
     * Elements are read as Pair<Category, List<*>>. An element that does not fit throws inside the
     * loop's try and is skipped.
     */
    var categories: ArrayList<Pair<*, *>>? = null
    lateinit var binding: PlaylistItemBinding
    lateinit var adapter: MultiTypeAdapter
    @JvmField val columns = 4
    @JvmField val rows = 4
    /**
     * Starts at columns - 1, which is 3. After loadCategories it holds the index of the last row
     * that was added, not a count.
     */
    @JvmField var loadedCount = columns - 1

    /**
     * start is inclusive and end is clamped to the list size. For example, start 3 and count 4
     * with 5 categories loads indices 3 and 4. A null list returns at once without calling
     * showList.
     */
    fun loadCategories(start: Int, count: Int) {
        categories ?: return

        val end = minOf(start + count, categories!!.size)
        for (i in start until end) {
            try {
                val category = categories!![i] as Pair<Category, List<*>>
                val itemAdapter = TvRowAdapter(2, true, false).apply {
                    categoryId = category.first.categoryId
                    playlist = this@CategoryListFragment.playlist()
                    prefs = this@CategoryListFragment.prefs()
                    setItems(category.second, false)
                }
                val itemBinding = ItemBinding.inflateInList(layoutInflater, binding.container)
                val recycler = itemBinding.secondaryView as RecyclerView
                // If any step after inflation fails, the row is not added and loadedCount keeps
                // its previous value.
                try {
                    // With a null animator, the row runs no item animations.
                    recycler.itemAnimator = null
                    recycler.adapter = itemAdapter
                    (itemBinding.imageView as TextView).text = category.first.categoryName
                    (itemBinding.textView as TextView).text = "${category.first.count} | More"
                    itemBinding.rootView.setOnClickListener(
                        DispatchClickListener(7, this, category)
                    )
                    binding.container.addView(itemBinding.linearContainer)
                    loadedCount = i
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
        // Runs even when no row was added, for example when start is past the end of the list.
        showList()
    }

    fun showList() {
        binding.loading.visibility = View.GONE
        // Focus goes to the nested scroll only when nestedLayout is on and tvPlayerLayout is not
        // 1. The layout setting defaults to 2.
        if (prefs().nestedLayout && prefs().settings.getInt("tvPlayerLayout", 2) != 1) {
            binding.nestedScroll.requestFocus()
        } else {
            binding.recycler.requestFocus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PlaylistItemBinding.inflate(inflater, container)
        adapter = MultiTypeAdapter(prefs())
        binding.loading.visibility = View.VISIBLE

        // Nested mode needs tvsNested to be true and tvPlayerLayout to be anything other than 1.
        // Otherwise the plain recycler is shown. The loading indicator set above stays visible
        // until showList hides it.
        if (prefs().settings.getBoolean(
                "tvsNested", false
            ) && prefs().settings.getInt("tvPlayerLayout", 2) != 1
        ) {
            binding.nestedScroll.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
            // Each loader runs in a fresh IO scope created here.
            CoroutineScope(Dispatchers.IO).launch {
                LiveCategoriesWithStreamsLoader(this@CategoryListFragment).load()
            }
        } else {
            binding.nestedScroll.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch { LiveCategoriesLoader(this@CategoryListFragment).load() }
        }

        // The observer is bound to the view's lifecycle owner rather than to the fragment's.
        App.refreshingTvs.observe(
            viewLifecycleOwner,
            ObserverAdapter(6, ActionHandler(this, 8))
        )

        return binding.root
    }
}
