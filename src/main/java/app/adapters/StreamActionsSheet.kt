/*
 * A bottom sheet offering favorite and watched toggles for one movie, series or live TV item.
 * onCreateDialog opens the sheet fully expanded. onCreateView inflates the layout and binds its
 * three views, or throws naming the first missing one. onViewCreated reads item to set the title,
 * attach listeners and label the buttons. If item is null or of another type, the title keeps its
 * layout text, the buttons get no listeners, and the labels show the not-watched, not-favorite
 * state.
 */
package app.adapters

import app.adapter.DefaultActionCallback
import app.binding.StreamActionsBinding
import app.listener.StreamClickListener
import app.views.ViewFinder
import unnamed.DispatchClickListener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.internal.Ref

class StreamActionsSheet : BottomSheetDialogFragment() {
    /**
     * Read once in onViewCreated; changing it afterwards does not rebind the sheet.
     */
    var item: Any? = null
    var callback: (View, Any) -> Unit = DefaultActionCallback(2)
    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the binding exists there.
     */
    lateinit var binding: StreamActionsBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The state is set on the behavior before the dialog is returned, so the sheet opens
        // expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558723, container, false)
        // Id of the first child view that could not be found
        var missingId = 2131361975
        // Lookups run in a fixed order and missingId moves on after each success. For example, if
        // the second lookup fails, the message names the second id.
        val favoriteButton = ViewFinder.findChild(2131361975, view) as TextView?
        if (favoriteButton != null) {
            missingId = 2131362016
            val watchedButton = ViewFinder.findChild(2131362016, view) as TextView?
            if (watchedButton != null) {
                missingId = 2131363126
                val titleText = ViewFinder.findChild(2131363126, view) as TextView?
                if (titleText != null) {
                    // The inflated root must be a LinearLayout, or this cast throws.
                    binding = StreamActionsBinding(view as LinearLayout, favoriteButton, watchedButton, titleText, 0)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A Ref rather than a plain local, so one mutable flag object is shared with each
        // StreamClickListener built below.
        val isWatched = Ref.BooleanRef()
        var isFavorite = false
        var title = ""
        when (val currentItem = item) {
            is MovieStream -> {
                title = currentItem.name ?: ""
                binding.titleText.text = title
                // Each stream type passes its own codes to the listeners: 9 and 3 here, 10 and 4
                // for series, 11 and 5 for live TV, along with the fragment.
                binding.favoriteButton.setOnClickListener(DispatchClickListener(9, currentItem, this))
                binding.watchedButton.setOnClickListener(StreamClickListener(currentItem, 3,isWatched, this))
                // Set after the listener is attached, which still reaches it because the listener
                // holds the same Ref. Only values above 1 count as watched, so 0 or 1 read as not
                // watched.
                isWatched.element = (currentItem.watched > 1)
                isFavorite = currentItem.favorite
            }
            is SeriesStream -> {
                title = currentItem.name ?: ""
                binding.titleText.text = title
                binding.favoriteButton.setOnClickListener(DispatchClickListener(10, currentItem, this))
                binding.watchedButton.setOnClickListener(StreamClickListener(currentItem,4,isWatched, this))
                isWatched.element = (currentItem.watched > 1)
                isFavorite = currentItem.favorite
            }
            is LiveTvStream -> {
                title = currentItem.name ?: ""
                binding.titleText.text = title
                binding.favoriteButton.setOnClickListener(DispatchClickListener(11, currentItem, this))
                binding.watchedButton.setOnClickListener(StreamClickListener(currentItem,5,isWatched, this))
                isWatched.element = (currentItem.watched >1)
                isFavorite = currentItem.favorite
            }
        }
        // Each label offers the opposite of the current state; for example, watched = 2 shows the
        // mark-not-watched text.
        binding.watchedButton.text = if (isWatched.element) getString(R.string.mark_not_watched) else getString(R.string.mark_watched)
        binding.favoriteButton.text = if (isFavorite) getString(R.string.remove_from_favorites) else getString(R.string.add_to_favorites)
    }
}
