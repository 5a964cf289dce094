/*
 * Shows a dialog with two lists, categories and the live channels of the chosen category, each
 * backed by an adapter created with the fragment. onCreateView inflates the layout, builds the
 * binding and attaches both adapters plus a scroll listener to the channel list. onViewCreated
 * starts a deferred UI setup in a lifecycle coroutine and wires the click handlers. Picking a
 * category goes through loadCategory, which runs the channel load on the IO dispatcher. Paging
 * works from a snapshot of pendingItems, guarded by lock and isPageLoading so only one page load
 * is started at a time.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryAdapter
import app.adapters.LiveChannelAdapter
import app.media.util.ActionHandler
import app.media.util.GridAdapter
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.databinding.DialogChannelsBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.ViewFinder

class ChannelListFragment2 : DialogFragment() {
    lateinit var binding: DialogChannelsBinding
    val categoryAdapter = CategoryAdapter()
    val channelAdapter = LiveChannelAdapter()
    /**
     * Guards the check-and-set of isPageLoading in loadNextPage, so two calls cannot both pass the
     * check and start two page jobs.
     */
    val lock = Any()
    /**
     * Receives the category, the channel id and the channel name; the default does nothing.
     */
    var onChannelSelected: (Any?, Any?, Any?) -> Unit = {
            category, channelId, channelName ->
    }
    /**
     * Full channel list of the current category that pages are cut from; while it is null,
     * loadNextPage does nothing.
     */
    var pendingItems: List<LiveTvStream>? = null
    var pageSize = 0
    /**
     * Index in pendingItems where the next page starts; once it reaches the list size, no further
     * page is started.
     */
    var nextIndex: Int = 0
    var selectedCategoryId = "-1"
    var selectedIndex = -1
    var isRefreshing = false
    var isPageLoading: Boolean = false
    var isPaused: Boolean = false
    var loadJob: Job? = null
    /** The preferences the host hands over: the channel and category sort orders, the ads. */
    var itemAdapter: PrefsX? = null

    init {
        categoryAdapter.categories = ArrayList<Category>()
        // Placeholder click handler, replaced by an ActionHandler in onViewCreated.
        categoryAdapter.onCategoryClick = GridAdapter(9)
        categoryAdapter.selectedPosition = -1
    }

    fun loadCategory(category: Category) {
        // Cancelling the previous job first means rapid category picks load only the last one that
        // outlives the 100 ms delay; for example, two clicks 50 ms apart load only the second.
        loadJob?.cancel(null as CancellationException?)
        loadJob = lifecycleScope.launch {
            delay(100)
            withContext(Dispatchers.IO) {
                loadCategoryChannels(category)
            }
        }
    }

    fun loadNextPage() {
        // Works on a snapshot, so a later reassignment of pendingItems does not change the list
        // this page is cut from.
        val itemsSnapshot = pendingItems ?: return
        synchronized(lock) {
            // Returns without starting anything if a page is already loading or every item is
            // paged out; for example, with 40 items and nextIndex 40 nothing happens.
            if (isPageLoading || nextIndex >= itemsSnapshot.size) {
                return
            }
            // Set while still holding the lock, so the next caller sees it before the IO job
            // starts; nothing in this method clears it again.
            isPageLoading = true
        }

        lifecycleScope.launch(Dispatchers.IO) {
            ForwardPageLoadJob(itemsSnapshot, this@ChannelListFragment2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(2131558531, container, false)
        var i = R.id.vion_utils_deviceshare
        // Each lookup first stores its id in i, so if a view is absent the exception below names
        // the first id that failed.
        val contentView = ViewFinder.findChildView(R.id.vion_utils_deviceshare, root) as FrameLayout?
        if (contentView != null) {
            i = R.id.vion_detailsview_fragment
            val shareIcon = ViewFinder.findChildView(R.id.vion_detailsview_fragment, root) as ImageView?
            if (shareIcon != null) {
                i = R.id.vion_showmore_rv
                val categoryList = ViewFinder.findChildView(R.id.vion_showmore_rv, root) as RecyclerView?
                if (categoryList != null) {
                    i = R.id.vion_showmore_tv_title
                    val channelList = ViewFinder.findChildView(R.id.vion_showmore_tv_title, root) as RecyclerView?
                    if (channelList != null) {
                        binding = DialogChannelsBinding(
                            root as LinearLayout,
                            contentView,
                            shareIcon,
                            categoryList,
                            channelList)
                        shareIcon.setOnClickListener(MoreSheetAction(this, 0))
                        binding.categoryList.setAdapter(categoryAdapter)
                        binding.channelList.setAdapter(channelAdapter)
                        binding.channelList.addOnScrollListener(ChannelListScrollListener(this, 1))
                        return binding.rootView
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // deferredUiSetup runs in a coroutine tied to the fragment's lifecycle, so it is dropped
        // if the fragment is destroyed first.
        lifecycleScope.launch {
            deferredUiSetup()
        }
        val handler = ActionHandler(this, 17)
        categoryAdapter.onCategoryClick = handler
        // Copies the callback as it is at this moment; assigning onChannelSelected later does not
        // reach the adapter.
        channelAdapter.onChannelSelected = onChannelSelected
    }
}
