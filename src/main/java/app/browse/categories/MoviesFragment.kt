/*
 * Shows movie categories either as stacked rows of movies inside a scroll view or as a flat
 * category list in a recycler view, chosen by the moviesNested preference, which defaults to
 * nested. Both paths query the local database on an IO coroutine and then switch to the main
 * thread. In nested mode the category and stream pairs are kept in categories, and addCategoryRows
 * inflates rows from that list in batches, tracking progress in lastBoundPosition. A refresh flag
 * from App refreshes the category adapter while the view lives.
 */
package app.browse.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MovieListAdapter
import app.base.BaseFragment
import app.binding.ItemBinding
import app.catchup.ui.MultiTypeAdapter
import app.layout.PlaylistItemBinding
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class MoviesFragment : BaseFragment() {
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
     * Binds positions from start up to start plus count, capped at the list size: with start 4,
     * count 4 and six categories, only positions 4 and 5 are bound. A null list returns before
     * showContent and leaves the loading view up; an empty list just hides it.
     */
    fun addCategoryRows(start: Int, count: Int) {
        val categories=categories?:return

        val end = min(start + count, categories.size)
        for (position in start until end) {
            try {
                val categoryItem = categories[position]
                // Each row gets its own movie adapter, fed the category's stream list cast to
                // MovieStream.
                val adapter = MovieListAdapter(2, true, false)
                adapter.setPlaylist(playlist())
                adapter.setPrefs(prefs())
                adapter.updateList(categoryItem.second as List<MovieStream>, false)
                val itemBinding = ItemBinding.inflateInList(layoutInflater, binding.listContainer)
                with(itemBinding) {
                    (secondaryView as RecyclerView).itemAnimator = null
                    (secondaryView as RecyclerView).adapter = adapter
                    (imageView as TextView).text = categoryItem.first.categoryName
                    (textView as TextView).text = categoryItem.first.count.toString()+" | More"
                    linearContainer.setOnClickListener {
                        gotoCategory(categoryItem)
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
      * Hides the loading view and focuses the container named by useNestedLayout, a separate
      * setting from the moviesNested flag read in onCreateView.
      */
     fun showContent() {
        binding.loading.visibility = View.GONE
        if (prefs().useNestedLayout()) binding.scrollView.requestFocus() else binding.recyclerView.requestFocus()
    }

     override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PlaylistItemBinding.inflate(inflater, container)
        adapter = MultiTypeAdapter(prefs = prefs())
        binding.loading.visibility = View.VISIBLE
        if (prefs().preferences.getBoolean("moviesNested", true)) {
            binding.scrollView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            CoroutineScope(Dispatchers.IO).launch {
                // A null context means the fragment is detached, so nothing is queried.
                if (context == null) return@launch
                val dao = LocalDb.dao(requireContext())
                categories = ArrayList(dao.getMovieCatsWithStreams(prefs().movieCategoryId(),prefs().movieStreamId()))
                withContext(Dispatchers.Main) {
                   AttachScrollListenerJob(this@MoviesFragment, categories!!, null).invoke(this, null)
                }
            }

        } else {
            binding.scrollView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                if (context == null) return@launch
                val dao = LocalDb.dao(requireContext())
                // category type 1: movies
                val list = dao.getCats(1, prefs().movieCategoryId())
                adapter.replaceItems(list)
                withContext(Dispatchers.Main) {
                    ApplyMovieCategories(this@MoviesFragment)
                }
            }
        }
        // Only a true value refreshes; observing with viewLifecycleOwner stops updates once the
        // view is destroyed.
        App.refreshingMovies.observe(viewLifecycleOwner) { refresh -> if (refresh == true) adapter.refresh() }
        return binding.root
    }


}
