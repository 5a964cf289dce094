package listeners

import android.app.Activity
import android.view.View

/** The subtitle style screen's back button (kind 2). */
class ViewClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> activity.onBackPressed()
        }
    }
}
