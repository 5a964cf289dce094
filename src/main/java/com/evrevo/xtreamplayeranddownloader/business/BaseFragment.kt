/*
 * Gives each fragment that extends it lazily created preferences and the current playlist, both
 * cached on App, so every later fragment reuses the first instance loaded, plus two optional
 * string arguments read in onCreate.
 */
package com.evrevo.xtreamplayeranddownloader.business

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.DatabaseHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.start.MyPlaylistsActivity
import com.evrevo.xtreamplayeranddownloader.startAct

abstract class BaseFragment : Fragment() {
    /**
     * The first access needs an attached fragment, because requireContext throws otherwise; after
     * that the single App.prefsX is shared by all fragments.
     */
    val prefs by lazy {
        if (App.prefsX == null) App.prefsX = PrefsX(requireContext())
        App.prefsX!!
    }

    /**
     * Reads the database only while App.playlist is unset. Lazy caches the result, so a fragment
     * that got the placeholder below keeps it even after App.playlist is filled in later.
     */
    val playlist by lazy {
        if (App.playlist == null) {
            MyUtils.log("Retriving playlist from DATABASE")
            context?.let {
                DatabaseHelper(it).retrieveCurrentPlaylist()?.let { playlist ->
                    MyUtils.log("Retrieved playlist from DATABASE")
                    App.playlist = playlist
                } ?: run {
                    MyUtils.log("Retrieved playlist from DATABASE is null")
                    // No current playlist is stored, so the playlists screen is opened and this
                    // fragment still falls through to the placeholder.
                    it.startAct(MyPlaylistsActivity::class.java)
                }
            } ?: run {
                MyUtils.log("Could not retrieve playlist from DATABASE. Context is null")
            }
        }
        // Placeholder playlist when none could be loaded; not stored in App
        App.playlist ?: Playlist(-1, "", "", "", "", "", 0, true)
    }

    /** The newer tabs' names for [prefs] and [playlist]. */
    fun prefs(): PrefsX = prefs
    fun playlist(): Playlist = playlist

    var param1: String? = null
    var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both params stay null when there are no arguments or a key is absent.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    open fun getLayout(): Int {
        return 0
    }

}
