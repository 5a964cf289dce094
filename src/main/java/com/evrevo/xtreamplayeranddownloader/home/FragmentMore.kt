package com.evrevo.xtreamplayeranddownloader.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.browse.categories.MoreItemClickListener
import app.browse.categories.MoreMenuClickListener
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.business.BaseFragment

/**
 * The "More" tab: one row per entry, each handled by MoreMenuClickListener (by kind) or, for the
 * playlist's own entries, by MoreItemClickListener.
 */
class FragmentMore : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun row(label: Int, listener: View.OnClickListener) {
            list.addView(TextView(requireContext()).apply {
                setText(label)
                textSize = 16f
                setPadding(48, 36, 48, 36)
                isFocusable = true
                setOnClickListener(listener)
            })
        }
        row(R.string.more_playlist_info, MoreItemClickListener(playlist, this, 0))
        row(R.string.more_refresh_epg, MoreItemClickListener(playlist, this, 1))
        for ((label, kind) in entries) row(label, MoreMenuClickListener(this, kind))
        return ScrollView(requireContext()).apply { addView(list) }
    }

    companion object {
        /** Label and MoreMenuClickListener kind of each entry; the last kind opens the settings. */
        val entries = listOf(
            R.string.more_refresh to 12, R.string.more_watch_history to 7, R.string.more_catchup to 14,
            R.string.more_downloads to 16, R.string.more_downloads_v2 to 18, R.string.more_radio to 6,
            R.string.more_multi_screen to 1, R.string.more_easy_ui to 4, R.string.more_themes to 0,
            R.string.more_tabs to 19, R.string.more_sort to 9, R.string.more_players to 5,
            R.string.more_parental to 10, R.string.more_backup to 11, R.string.more_languages to 17,
            R.string.more_speed_test to 8, R.string.more_premium to 2, R.string.more_share to 3,
            R.string.more_homepage to 15, R.string.more_logout to 13, R.string.more_settings to 20,
        )
    }
}
