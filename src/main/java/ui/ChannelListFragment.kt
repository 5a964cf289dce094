package ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import com.evrevo.xtreamplayeranddownloader.container
import com.evrevo.xtreamplayeranddownloader.topBar

/**
 * The subtitle style screen's insets (kind 4): the branch of app/ui/ChannelListFragment.kt (a merged
 * library class that stays out of the build) that this screen uses.
 */
class ChannelListFragment(val target: SubtitlesSettingsActivity, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets are read with the mask 135 exactly as passed.
        val systemBarsAndCutout = windowInsets.getInsets(135)
        val activity = target
        // The container gets the side and bottom insets but 0 on top. The top inset goes only to
        // topBar, so it is never applied twice.
        activity.binding.container.setPadding(systemBarsAndCutout.left, 0, systemBarsAndCutout.right, systemBarsAndCutout.bottom)
        activity.binding.topBar.setPadding(
            activity.binding.topBar.paddingLeft, 20 + systemBarsAndCutout.top, activity.binding.topBar.paddingRight,
            activity.binding.topBar.paddingBottom
        )
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
