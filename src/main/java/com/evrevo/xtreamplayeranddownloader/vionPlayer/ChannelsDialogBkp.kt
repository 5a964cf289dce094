/*
 * Shows a dialog with two lists read from the local database: live TV categories, and the channels
 * of one category. When the view is created, refresh loads the categories on an IO coroutine. It
 * then hands them to the category adapter on the main thread and marks and scrolls to
 * selectedCategoryId. Tapping a category runs refreshStreams, which loads that category's channels
 * the same way, marks selectedStreamId and can show the promo banner once. Tapping a channel goes
 * to onStreams, and both loads take their sort order from prefsX, with fixed defaults when it is
 * null.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.ads.AdsUtils
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.databinding.DialogChannelsBinding
import com.evrevo.xtreamplayeranddownloader.home.adapters.CatsAdapterPlayer
import com.evrevo.xtreamplayeranddownloader.home.adapters.TvsAdapterPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelsDialogBkp : DialogFragment() {
    private lateinit var binding: DialogChannelsBinding
    private val catsAdapter = CatsAdapterPlayer()
    private val streamsAdapter = TvsAdapterPlayer()
    /**
     * Passed by value to the channel adapter in onViewCreated, so assigning a new lambda after the
     * view exists does not change click handling.
     */
    var onStreams: (List<LiveTvStream>, Int, String) -> Unit = { _, _, _ -> }

    // Currently playing category & stream ids
    var selectedCategoryId: String = "-1"
    var selectedStreamId: Int = -1
    var prefsX: PrefsX? = null
    /**
     * Set only once the banner call has run with both a context and prefsX, so later category taps
     * skip it.
     */
    var hasLoadedBanner = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogChannelsBinding.inflate(inflater, container, false)

        binding.btnClose.setOnClickListener { dismiss() }

        binding.rvCats.adapter = catsAdapter
        binding.rvChannels.adapter = streamsAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refresh()

        catsAdapter.setOnClick { category ->
            refreshStreams(category)
        }
        // The channel list stays empty until a category is tapped, because refresh loads only
        // categories.
        streamsAdapter.setOnClick(onStreams)
    }

    private fun refreshStreams(category: Category) {
        CoroutineScope(Dispatchers.IO).launch {
            // Stops when the fragment has no context, since the database lookup needs one.
            val context = context ?: return@launch

            val dao = LocalDb.dao(context)

            // Load LIVE TV streams for this category from DB
            val list = dao.getTvs(category.categoryId, prefsX?.tvsItemsOrder ?: 6)

            // Gives -1 when the playing stream is not in this category, and that -1 reaches the
            // adapter and the scroll call unchanged.
            val selectedPosition = list.indexOfFirst { it.streamId == selectedStreamId }

            withContext(Dispatchers.Main) {
                // Any throwable raised while updating the views is swallowed, leaving the previous
                // list on screen.
                try {
                    streamsAdapter.setSelectedPosition(selectedPosition)
                    streamsAdapter.setParentCategoryId(category.categoryId)
                    streamsAdapter.setList(list, false)

                    // Posting defers the scroll and banner to a later main-loop turn, after
                    // setList has been called.
                    binding.rvCats.post {
                        binding.rvChannels.scrollToPosition(selectedPosition)

                        if (!hasLoadedBanner) {
                            context?.let { ctx ->
                                prefsX?.let { prefs ->
                                    AdsUtils.premiumPromoBanner(ctx, prefs, binding.adContainer)
                                    hasLoadedBanner = true
                                }
                            }
                        }
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    private fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val context = context ?: return@launch

            val dao = LocalDb.dao(context)

            // Load LIVE TV categories from DB
            val list = dao.getCats(3, prefsX?.tvsCatsOrder ?: 1)

            var position : Int
            try {
                // Same as for streams: -1 when selectedCategoryId (default "-1") matches no loaded
                // category.
                position = list.indexOfFirst { it.categoryId == selectedCategoryId }
                withContext(Dispatchers.Main) {
                    catsAdapter.setSelectedPosition(position)
                    catsAdapter.setList(list)
                    binding.rvCats.post {
                        binding.rvCats.scrollToPosition(position)
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }
}
