/*
 * RecyclerView adapter that shows movie posters in one of three holder layouts, chosen by the
 * small and fixed flags. setList replaces the backing list either at once or through a background
 * DiffUtil pass, whose result is applied on the main thread. Tapping a poster opens an info screen
 * picked by playlist type. Long-pressing opens MoreItemsSheet, whose changes are saved through
 * MyModificationsHelper and redrawn. prefsX and playlist must be assigned before items are bound
 * or clicked.
 */
package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.VhPoster
import com.evrevo.xtreamplayeranddownloader.VhPosterFix
import com.evrevo.xtreamplayeranddownloader.VhPosterSmallFix
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.DiffCallback
import com.evrevo.xtreamplayeranddownloader.infos.M3UItemInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.justShow
import com.evrevo.xtreamplayeranddownloader.startAct
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesAdapter(
	val fixed: Boolean = false,
	val small: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Read from the parent's display metrics in onCreateViewHolder, which RecyclerView calls
	 * before any bind, then passed to poster loading.
	 */
	private var density by Delegates.notNull<Float>()
	lateinit var prefsX: PrefsX
	lateinit var playlist: Playlist
	internal var list = ArrayList<MovieStream>()
	/**
	 * Incremented by each setList call so that a diff finishing after a newer call is discarded.
	 */
	private var generation = 0

	fun setList(newList: List<MovieStream>, bulkRefresh: Boolean = false) {
		val gen = ++generation
		if (bulkRefresh) {
			list.clear()
			list.addAll(newList)
			notifyDataSetChanged()
			return
		}
		// The snapshot makes the diff compare against the current contents, even if list changes
		// before the coroutine runs.
		val oldList = ArrayList(list)
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
				withContext(Dispatchers.Main) {
					// Example: calls 1 and 2 both start a diff. If call 1 finishes last, gen is 1
					// while generation is 2, so its result is dropped.
					if (gen != generation) return@withContext
					list.clear()
					list.addAll(newList)
					diffResult.dispatchUpdatesTo(this@MoviesAdapter)
				}
			} catch (_: Throwable) {
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		density = parent.context.resources.displayMetrics.density

		return if (small) {
			VhPosterSmallFix.getNewInstance(parent)
		} else {
			if (fixed) VhPosterFix.getNewInstance(parent)
			else VhPoster.getNewInstance(parent)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val it = list[position]

		val onClick = View.OnClickListener {
			// The position is read at click time because the holder may have moved since it was
			// bound; NO_POSITION means the item is being removed or its data is pending.
			val p = holder.adapterPosition
			if (p == RecyclerView.NO_POSITION) return@OnClickListener
			val xx = list[p]

			// The entry goes as a bundle under an empty key, and is converted to M3UItem for
			// non-API playlists.
			if (playlist.isApiPlaylist) {
				it.context.startAct(
					MovieInfoActivity::class.java, "" to xx.toBundle()
				)
			} else {
				it.context.startAct(
					M3UItemInfoActivity::class.java, "" to M3UItem.from(xx).toBundle()
				)
			}
		}

		val onLongClick = View.OnLongClickListener {
			val p = holder.adapterPosition
			if (p == RecyclerView.NO_POSITION) return@OnLongClickListener false
			val xx = list[p]
			MoreItemsSheet().apply {
				// Persists the changed item, then redraws this row if it still has a position.
				this.onClick = { v, item ->
					MyModificationsHelper.update(it.context, item)
					val q = holder.adapterPosition
					if (q != RecyclerView.NO_POSITION) notifyItemChanged(q)
				}
				item = xx
			}.justShow(it.context, "more_sheet")
			notifyItemChanged(p)
			true
		}

		var tvName: TextView? = null
		var ivLogo: ImageView? = null

		when (holder) {
			is VhPosterFix -> {
				tvName = holder.binding.tvName
				ivLogo = holder.binding.ivLogo

				holder.binding.ivFavorite.visibility = if (it.favorite) {
					View.VISIBLE
				} else {
					View.GONE
				}

				holder.binding.root.setOnClickListener(onClick)
				holder.binding.root.setOnLongClickListener(onLongClick)
			}

			is VhPoster -> {
				tvName = holder.binding.tvName
				ivLogo = holder.binding.ivLogo

				holder.binding.ivFavorite.visibility = if (it.favorite) {
					View.VISIBLE
				} else {
					View.GONE
				}

				holder.binding.root.setOnClickListener(onClick)
				holder.binding.root.setOnLongClickListener(onLongClick)
			}

			is VhPosterSmallFix -> {
				tvName = holder.binding.tvName
				ivLogo = holder.binding.ivLogo

				holder.binding.ivFavorite.visibility = if (it.favorite) {
					View.VISIBLE
				} else {
					View.GONE
				}

				// This layout gets no long-press handler, so the sheet cannot be opened from small
				// posters.
				holder.binding.root.setOnClickListener(onClick)
			}
		}

		tvName?.let { tvTitle ->
			tvTitle.text = it.name
		}

		ivLogo?.let { ivLogo ->
			MyUtils.loadPoster(ivLogo, it.streamIcon ?: "", density)
		}

		// Titles are hidden in every layout when the moviesTitle preference is off.
		tvName?.visibility = if (prefsX.moviesTitle) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	override fun getItemCount(): Int = list.size
}
