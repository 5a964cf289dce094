/*
 * Tells DiffUtil how two lists of downloaded files differ. Rows are matched by path, and a matched
 * pair counts as unchanged only when its path, title, played, downloadedSoFar, status and
 * totalSize are all equal. A change in any of these makes the row rebind.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import androidx.recyclerview.widget.DiffUtil

class SavedDiffCallbackV2(
    private val mOldList: List<DownloadedFile>,
    private val mNewList: List<DownloadedFile>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]
        // Path is the identity key, so a renamed title is shown as a change to the same row.
        return oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]

        return (
                oldItem.path == newItem.path &&
                        oldItem.title == newItem.title &&
                        oldItem.played == newItem.played &&
                        oldItem.downloadedSoFar == newItem.downloadedSoFar &&
                        oldItem.status == newItem.status &&
                        oldItem.totalSize == newItem.totalSize
                )
    }
}
