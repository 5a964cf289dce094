/*
 * Lets the user pick a live TV category and then a channel, reading both lists from the local
 * database. Queries run on the IO dispatcher and adapter changes are switched to the main thread.
 * refresh loads the categories and then calls refreshStreams for the chosen one, as category taps
 * also do. The caller sets selectedCategoryId, selectedStreamId and prefsX before the view is
 * created so the current channel is preselected, and receives the picked channel through
 * onStreams.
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

class ChannelsDialog : DialogFragment() {

    private lateinit var binding: DialogChannelsBinding
    var hasLoadedBanner = false
    var prefsX: PrefsX? = null

    private val catsAdapter = CatsAdapterPlayer()
    private val streamsAdapter = TvsAdapterPlayer()
    /**
     * Read once in onViewCreated and handed to the streams adapter, so it must be assigned before
     * the dialog's view is created.
     */
    var onStreams: (List<LiveTvStream>, position: Int, categId: String) -> Unit = { _, _, _-> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChannelsBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener { dismiss() }

        binding.rvCats.adapter = catsAdapter
        binding.rvChannels.adapter = streamsAdapter

        return binding.root
    }

    // small hint to select streams
    var selectedCategoryId: String = "-1"
    /**
     * If these keep their defaults, nothing matches. The first category is then shown and the
     * stream position is -1.
     */
    var selectedStreamId: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refresh()

        catsAdapter.setOnClick { refreshStreams(it) }
        streamsAdapter.setOnClick(onStreams)
    }

    private fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LocalDb.dao(context?: return@launch)
            // Category "-30" is left out of the list. When prefsX is null the order falls back to
            // 1.
            val cats = dao.getCats(3, prefsX?.tvsCatsOrder ?: 1).filter { it.categoryId != "-30" }
            val currentCatIndex = cats.indexOfFirst { it.categoryId == selectedCategoryId }

            // Any failure in the main-thread update is caught and ignored, so the dialog keeps its
            // old lists.
            try {
                withContext(Dispatchers.Main) {
                    catsAdapter.setList(cats, false)

                    // With three categories and a hint that matches the second one, index 1 is
                    // selected, scrolled to and its streams loaded. An index of -1 falls through
                    // to the first category.
                    if (currentCatIndex >= 0 && currentCatIndex < cats.size) {
                        catsAdapter.setSelectedPosition(currentCatIndex) // set selected item
                        binding.rvCats.scrollToPosition(currentCatIndex) // scroll to selected pos
                        streamsAdapter.setParentCategoryId(cats[currentCatIndex].categoryId) // update parent category id
                        refreshStreams(cats[currentCatIndex])
                    } else if (cats.isNotEmpty()) {
                        catsAdapter.setSelectedPosition(0)
                        streamsAdapter.setParentCategoryId(cats[0].categoryId)
                        refreshStreams(cats[0])
                    }
                }
            } catch (_: Throwable) {}
        }
    }

    private fun refreshStreams(cat: Category) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LocalDb.dao(context?: return@launch)
            val streams = dao.getTvs(cat.categoryId, prefsX?.tvsItemsOrder ?: 6)

            val selectedPosition = streams.indexOfFirst { it.streamId == selectedStreamId } // attempting to select current channel

            withContext(Dispatchers.Main) {
                try {
                    // The adapter is changed on the main thread only
                    streamsAdapter.setSelectedPosition(selectedPosition) // set selected item
                    streamsAdapter.setParentCategoryId(cat.categoryId) // update parent category id
                    streamsAdapter.setList(streams, false)

                    // Scrolling and the banner run in a posted callback, after the new list has
                    // been given to the adapter. selectedPosition is -1 when the current channel
                    // is not in this category.
                    binding.rvCats.post {
                        binding.rvChannels.scrollToPosition(selectedPosition)

                        // The promo banner loads at most once per dialog instance, and only when
                        // both the context and prefsX are present.
                        if (!hasLoadedBanner) {
                            context?.let { myContext ->
                                prefsX?.let { prefs ->
                                    AdsUtils.premiumPromoBanner(myContext, prefs, binding.adContainer)
                                    hasLoadedBanner = true
                                }
                            }
                        }
                    }
                } catch (_: Throwable) { }
            }
        }
    }
}
