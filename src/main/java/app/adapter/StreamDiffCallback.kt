/*
 * Two DiffUtil callbacks compare an old and a new list so a RecyclerView update rebinds only
 * changed rows. StreamDiffCallback matches download items by URL, then compares the fields the
 * download row displays. StreamItemDiffCallback matches movie, series and live streams by their
 * type's id and compares name, URL, category and icon, falling back to equals for anything else.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream

class StreamDiffCallback(
    private val mOldList: ArrayList<DownloadItem>,
    private val mNewList: ArrayList<DownloadItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = mOldList.size
    override fun getNewListSize() = mNewList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = mOldList[oldItemPosition]
        val new = mNewList[newItemPosition]
        // A difference in any of these six fields makes DiffUtil rebind the row, e.g. a progress
        // update that changes downloadedBytes.
        return old.url == new.url &&
                old.title == new.title &&
                old.secondaryProgress == new.secondaryProgress &&
                new.downloadedBytes == old.downloadedBytes &&
                new.status == old.status &&
                new.totalBytes == old.totalBytes
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // URL is the identity, so two entries sharing a URL are treated as one item.
        return mOldList[oldItemPosition].url == mNewList[newItemPosition].url
    }
}

class StreamItemDiffCallback<T>(
    private val items: ArrayList<T>?,
    private val newItems: List<T>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        // A null list counts as empty, so diffing from null reports every new item as inserted.
        return items?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newItems?.size ?: 0
    }

    override fun areContentsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ): Boolean {
        // Position bounds checks
        if (oldItemPosition !in 0 until (items?.size ?: 0) ||
            newItemPosition !in 0 until (newItems?.size ?: 0)
        ) {
            return false
        }

        val oldItem = items?.getOrNull(oldItemPosition)
        val newItem = newItems?.getOrNull(newItemPosition)

        return when {
            // Only the listed fields are compared, so changes elsewhere in a stream do not trigger
            // a rebind; series compare cover where the others compare streamIcon.
            oldItem is MovieStream && newItem is MovieStream -> {
                oldItem.name == newItem.name &&
                        oldItem.itemUrl == newItem.itemUrl &&
                        oldItem.categoryId == newItem.categoryId &&
                        oldItem.streamIcon == newItem.streamIcon
            }

            oldItem is SeriesStream && newItem is SeriesStream -> {
                oldItem.name == newItem.name &&
                        oldItem.itemUrl == newItem.itemUrl &&
                        oldItem.categoryId == newItem.categoryId &&
                        oldItem.cover == newItem.cover
            }

            oldItem is LiveTvStream && newItem is LiveTvStream -> {
                oldItem.name == newItem.name &&
                        oldItem.itemUrl == newItem.itemUrl &&
                        oldItem.categoryId == newItem.categoryId &&
                        oldItem.streamIcon == newItem.streamIcon
            }

            else -> {
                // Mismatched or other types fall back to equals.
                oldItem == newItem
            }
        }
    }

    override fun areItemsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ): Boolean {
        try {
            val oldItem = items?.getOrNull(oldItemPosition)
            val newItem = newItems?.getOrNull(newItemPosition)
            // If they're different types, they can't be the same item
            return when {
                // The type check comes first, so a movie and a live stream sharing a streamId are
                // never matched by id.
                oldItem is MovieStream && newItem is MovieStream ->
                    oldItem.streamId == newItem.streamId

                oldItem is SeriesStream && newItem is SeriesStream ->
                    oldItem.seriesId == newItem.seriesId

                oldItem is LiveTvStream && newItem is LiveTvStream ->
                    oldItem.streamId == newItem.streamId

                else -> oldItem == newItem
            }
        } catch (t: Throwable) {
            // Any exception while comparing is reported as different items instead of propagating
            // out of the diff.
            return false
        }

    }
}
