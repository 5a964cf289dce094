/*
 * Bottom sheet with two toggles, favorite and continue watching, for one movie, series or live TV
 * item. The caller sets item and onClick before showing it. onViewCreated binds the title and
 * wires both buttons to change that same object in place, pass it to onClick and dismiss. The
 * button labels show the item's state at the moment the sheet opens.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.databinding.SheetItemMoreBinding
import com.evrevo.xtreamplayeranddownloader.toSeconds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MoreItemsSheet : BottomSheetDialogFragment() {
	lateinit var binding: SheetItemMoreBinding

	/**
	 * Must be a MovieStream, SeriesStream or LiveTvStream for the buttons to do anything; null or
	 * any other type leaves them without listeners and showing the add labels.
	 */
	var item: Any? = null
	/**
	 * Receives the clicked button and the already-changed item; the default does nothing.
	 */
	var onClick: (v: View, item: Any) -> Unit = { v, item -> }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = SheetItemMoreBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), theme).apply {
			// Opens fully expanded rather than at the peek height.
			behavior.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The click lambdas read these vars when a button is clicked, not when the lambda is
		// created, so they see the values assigned at the end of each branch.
		var isCW = false
		var isFavorite = false

		when (val it = item) {
			is MovieStream -> {
				binding.tvTitle.text = it.name ?: ""
				binding.btnFavorite.setOnClickListener { v ->
					it.favorite = it.favorite.not()
					onClick.invoke(v, it)
					dismiss()
				}
				binding.btnRecentWatch.setOnClickListener { v ->
					it.watched = if (isCW) {
						0
					} else {
						System.currentTimeMillis().toSeconds()
					}
					onClick.invoke(v, it)
					dismiss()
				}
				// A watched value of 0 or 1 counts as not in continue watching.
				isCW = it.watched > 1
				isFavorite = it.favorite
			}

			is SeriesStream -> {
				binding.tvTitle.text = it.name ?: ""
				binding.btnFavorite.setOnClickListener { v ->
					it.favorite = it.favorite.not()
					onClick.invoke(v, it)
					dismiss()
				}
				binding.btnRecentWatch.setOnClickListener { v ->
					it.watched = if (isCW) {
						0
					} else {
						System.currentTimeMillis().toSeconds()
					}
					onClick.invoke(v, it)
					dismiss()
				}
				isCW = it.watched > 1
				isFavorite = it.favorite
			}

			is LiveTvStream -> {
				binding.tvTitle.text = it.name ?: ""
				binding.btnFavorite.setOnClickListener { v ->
					it.favorite = it.favorite.not()
					onClick.invoke(v, it)
					dismiss()
				}
				binding.btnRecentWatch.setOnClickListener { v ->
					it.watched = if (isCW) {
						0
					} else {
						System.currentTimeMillis().toSeconds()
					}
					onClick.invoke(v, it)
					dismiss()
				}
				isCW = it.watched > 1
				isFavorite = it.favorite
			}
		}

		binding.btnRecentWatch.text = getString(
			if (isCW) {
				R.string.remove_from_continue_watching
			} else {
				R.string.add_to_continue_watching
			}
		)

		binding.btnFavorite.text = getString(
			if (isFavorite) {
				R.string.remove_from_favorites
			} else {
				R.string.add_to_favorites
			}
		)
	}
}
