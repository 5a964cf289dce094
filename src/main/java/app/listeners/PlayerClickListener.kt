package app.listeners

import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.settings.AppPickerActivity
import com.evrevo.xtreamplayeranddownloader.settings.PlayersSelectionActivity

/**
 * The external players screen's rows: kinds 0 to 3 (downloads, movies, series, live TV) open the
 * app picker for that kind; kind 4 closes the screen.
 */
class PlayerClickListener(private val activity: PlayersSelectionActivity, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> AppUtils.startActivity(activity, AppPickerActivity::class.java, Pair("pickerType", 4))
            1, 2, 3 -> AppUtils.startActivity(activity, AppPickerActivity::class.java, Pair("pickerType", kind))
            else -> activity.finish()
        }
    }
}
