/*
 * Handles spinner selections in SettingCustomizeTabsActivity. Kind 0 makes the chosen tab the only
 * default and saves the whole tab list; any other kind saves the chosen label mode. Both paths
 * call refreshTabs only when the chosen tag differs from the one last recorded, then record it.
 * onNothingSelected does nothing.
 */
package app.listeners

import app.ui.StringConcat
import android.view.View
import android.widget.AdapterView
import com.evrevo.xtreamplayeranddownloader.settings.SettingCustomizeTabsActivity
import com.evrevo.xtreamplayeranddownloader.settings.SettingTabItem
import com.evrevo.xtreamplayeranddownloader.settings.SettingTabLabel

class TabSelectionListener(val activity: SettingCustomizeTabsActivity, val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                // position indexes tabs directly, so it must be within the list's range.
                val item = activity.tabs[position]
                // Every flag is cleared before the chosen one is set, so exactly one tab is
                // default: picking position 2 of four tabs leaves only tabs[2] marked.
                for (tabItem in activity.tabs) tabItem.isDefault = false
                item.isDefault = true
                activity.prefStore().saveTabItems(activity.tabs)
                // The comparison must come before selectedTag is updated. Updating first would
                // always make them equal and skip the refresh.
                if (activity.selectedTag != item.tag) {
                    activity.refreshTabs()
                }
                activity.selectedTag = item.tag
            }
            else -> {
                val label = activity.labelModes[position]
                val prefs = activity.prefStore()
                val preference = label.tag
                // The label's tag is stored under label_mode, and the same tag is then compared
                // with selectedName.
                StringConcat.putString(prefs.sharedPrefs, "label_mode", preference)
                if (activity.selectedName != label.tag) {
                    activity.refreshTabs()
                }
                activity.selectedName = label.tag
            }
        }
    }

    private fun ignoreFirstSelection(view: AdapterView<*>?) {}

    private fun ignoreSecondSelection(view: AdapterView<*>?) {}

    override fun onNothingSelected(view: AdapterView<*>?) {
        when (kind) {
            0 -> ignoreFirstSelection(view)
            else -> ignoreSecondSelection(view)
        }
    }
}
