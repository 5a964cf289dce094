package listeners

import android.widget.RadioGroup
import com.evrevo.xtreamplayeranddownloader.settings.themeButton1
import com.evrevo.xtreamplayeranddownloader.settings.themeButton2
import com.evrevo.xtreamplayeranddownloader.settings.themeButton3
import com.evrevo.xtreamplayeranddownloader.settings.themeButton4
import com.evrevo.xtreamplayeranddownloader.settings.themeButton5
import com.evrevo.xtreamplayeranddownloader.settings.themeButton6
import com.evrevo.xtreamplayeranddownloader.settings.themeButton7
import com.evrevo.xtreamplayeranddownloader.settings.ThemesActivity

/**
 * The themes screen's group (kind 6): the checked button's theme (1 to 7) is stored as appTheme and
 * the screen recreates in it (DispatchRunnable kind 26: without the refresh broadcast, which is sent
 * when the screen is left).
 */
class ThemeCheckedChangeListener(val activity: ThemesActivity, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val b = activity.binding
        val theme = listOf(b.themeButton1, b.themeButton2, b.themeButton3, b.themeButton4, b.themeButton5,
            b.themeButton6, b.themeButton7).indexOfFirst { it.id == checkedId } + 1
        if (theme < 1) return
        activity.prefStore().appTheme = theme
        activity.getUiHandler().post {
            activity.refreshSuppressed = true
            activity.recreate()
        }
    }
}
