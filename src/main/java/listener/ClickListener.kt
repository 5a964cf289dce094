package listener

import android.app.Activity
import android.view.View

/** The back buttons of the tabs (kind 22), sort (kind 23) and themes (kind 24) screens. */
class ClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            22, 23, 24 -> activity.onBackPressed()
        }
    }
}
