/*
 * Wraps the playlist DAO from LocalDb in fire-and-forget calls. Each function returns at once,
 * does nothing when context is null, and runs its query in a new coroutine on Dispatchers.IO that
 * is not tied to any caller lifecycle. The read and delete callbacks are switched to
 * Dispatchers.Main, while login and logout invoke theirs on the IO thread. Both call
 * logoutAllPlaylists; login then stores the item as current and publishes it in App.playlist.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.content.Context
import com.evrevo.xtreamplayeranddownloader.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistDbHelper {

    companion object {

        /**
         * onSuccess runs only when the DAO reports at least one deleted row, so deleting a
         * playlist that is not stored produces no callback.
         */
        fun deletePlaylist(context: Context?, item: Playlist, onSuccess: () -> Unit = {}) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    val rowAffected = localDB.delete(item)
                    if (rowAffected > 0)
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                }
            }
        }

        /**
         * Unlike getPlaylist, the callback fires even when nothing matches, and receives null.
         */
        fun getCurrentPlaylist(context: Context?, onSuccess: (Playlist?) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    val item = localDB.getCurrentPlaylist()
                    withContext(Dispatchers.Main) {
                        onSuccess(item)
                    }
                }
            }
        }

        fun getPlaylist(context: Context?, id: Int, onSuccess: (Playlist?) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    val playlists = localDB.getPlaylist(id)
                    // A missing id never reaches onSuccess, so the caller gets no reply, and any
                    // value passed is non-null.
                    playlists?.let {
                        withContext(Dispatchers.Main) {
                            onSuccess(playlists)
                        }
                    }
                }
            }
        }

        fun getPlaylists(context: Context?, onSuccess: (List<Playlist>) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    val playlists = localDB.getPlaylists()
                    withContext(Dispatchers.Main) {
                        onSuccess(playlists)
                    }
                }
            }
        }

        fun insert(context: Context?, item: Playlist) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    // A playlist without an id is new; otherwise it already exists
                    if (item.id == 0) {
                        // For example, a Playlist with id 5 skips this branch and is written
                        // through update.
                        localDB.insert(item)
                    } else {
                        localDB.update(item)
                    }
                }
            }
        }

        fun login(context: Context?, item: Playlist, onSuccess: (Playlist) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    // This runs before the insert, so the current flag set below is written after
                    // the DAO's logout step.
                    localDB.logoutAllPlaylists()
                    item.current = true
                    localDB.insert(item)
                    App.playlist = item
                    // This runs on the IO thread, so a caller that touches UI must switch threads
                    // itself.
                    onSuccess(item)
                }
            }
        }

        fun logout(context: Context?, onSuccess: () -> Unit = {}) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val localDB = LocalDb.dao(it)
                    localDB.logoutAllPlaylists()
                    // Like login, this callback runs on the IO thread.
                    onSuccess()
                }
            }
        }
    }
}
