/*
 * Shows series categories either as stacked rows of series inside a scroll view or as a flat
 * category list in a recycler view, chosen by useNestedLayout. onCreateView only inflates the
 * layout, builds the category adapter and watches the refresh flag; onViewCreated picks the layout
 * and starts an IO coroutine that reads the local database and then finishes on the main thread.
 * In nested mode the fetched category and stream pairs are kept in categories, and addCategoryRows
 * inflates rows from them in batches, tracking progress in lastBoundPosition.
 */
package app.browse.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SeriesAdapter
import app.base.BaseFragment
import app.binding.ItemBinding
import app.catchup.ui.MultiTypeAdapter
import app.layout.PlaylistItemBinding
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class SeriesFragment : BaseFragment() {
    lateinit var adapter: MultiTypeAdapter
    lateinit var binding: PlaylistItemBinding
    @JvmField val columns = 4
    /**
     * Equal to columns, so one batch is four rows.
     */
    @JvmField val batchSize = columns
    var categories: ArrayList<Pair<Category, List<Any>>>? = null
    /**
     * Index of the last row bound so far; it starts at 3, the last index of a first batch of four.
     */
    @JvmField var lastBoundPosition = batchSize - 1

    /**
     * Binds positions from start up to start plus count, capped at the list size: with start 8,
     * count 4 and ten categories, only positions 8 and 9 are bound. A null list returns before
     * showContent and leaves the loading view visible; an empty list just hides it.
     */
    fun addCategoryRows(start: Int, count: Int) {
        val categories=categories?:return

        val end = min(start + count, categories.size)
        for (position in start until end) {
            try {
                val categoryItem = categories[position]
                // Each row gets its own series adapter holding that category's items.
                val adapter = SeriesAdapter(true)
                adapter.playlist = playlist()
                adapter.prefs = prefs()
                adapter.setItems(categoryItem.second, false)
                val itemBinding = ItemBinding.inflateInList(layoutInflater, binding.listContainer)
                with(itemBinding) {
                    (secondaryView as RecyclerView).itemAnimator = null
                    (secondaryView as RecyclerView).adapter = adapter
                    (imageView as TextView).text = categoryItem.first.categoryName
                    (textView as TextView).text = categoryItem.first.count.toString()+" | More"
                    linearContainer.setOnClickListener {
                        gotoCategory2(categoryItem)
                    }
                    binding.listContainer.addView(this.root)

                }
                lastBoundPosition = position
            } catch (e: Exception) {
                continue
            }

        }
        showContent()

    }
     /**
      * Hides the loading view and gives focus to whichever container the same useNestedLayout
      * setting made visible.
      */
     private fun showContent() {
        binding.loading.visibility = View.GONE
        if (prefs().useNestedLayout()) binding.scrollView.requestFocus() else binding.recyclerView.requestFocus()
    }

     override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PlaylistItemBinding.inflate(inflater, container)
        adapter = MultiTypeAdapter(prefs = prefs())

        // Only a true value refreshes; observing with viewLifecycleOwner stops updates once the
        // view is destroyed.
        App.refreshingSeries.observe(viewLifecycleOwner) { refresh -> if (refresh == true) adapter.refresh() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view stays up until showContent runs at the end of either path.
        binding.loading.visibility = View.VISIBLE
        if (prefs().useNestedLayout()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            CoroutineScope(Dispatchers.IO).launch {
                // A null context means the fragment is detached, so nothing is queried.
                if (context == null) return@launch
                val dao = LocalDb.dao(requireContext())
                // Copied into a mutable list filtered by the saved series category and stream ids,
                // then handed to the main-thread step.
                categories = ArrayList(dao.getSeriesCatsWithStreams(prefs().seriesCategoryId(),prefs().seriesStreamId()))
                withContext(Dispatchers.Main) {
                    AttachScrollListenerJob2(this@SeriesFragment, categories!!, null).invoke(this, null)
                }
            }
        } else {
            binding.scrollView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                if (context == null) return@launch
                val dao = LocalDb.dao(requireContext())
                // category type 2: series
                val list = dao.getCats(2, prefs().seriesCategoryId())
                withContext(Dispatchers.Main) {
                    // The fragment may have been detached during the query, so the adapter and
                    // views are left alone in that case.
                    if (!isAdded) return@withContext
                    adapter.replaceItems(list)
                    // The adapter is attached only after its items are set, just before the list
                    // is shown and focused.
                    binding.recyclerView.adapter = adapter
                    showContent()
                }

            }
        }
    }

}
