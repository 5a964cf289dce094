/*
 * Lets DiffUtil compare two snapshots of download tasks: tasks match by id, and matched tasks
 * count as unchanged only if path, status, progress and size all agree.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import androidx.recyclerview.widget.DiffUtil
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo

/** SavedAdapter's diff: a task is known by its id; a row is bound again when what it shows changed. */
class SavedDiffCallback(
    private val mOldList: List<DownloadInfo>,
    private val mNewList: List<DownloadInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = mOldList.size

    override fun getNewListSize(): Int = mNewList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        mOldList[oldItemPosition].id == mNewList[newItemPosition].id

    /**
     * Example: the same id with progress 40 and then 55 marks that row changed; changes in fields
     * other than these four do not mark it changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]
        return oldItem.path == newItem.path && oldItem.status == newItem.status &&
            oldItem.progress == newItem.progress && oldItem.size == newItem.size
    }
}
