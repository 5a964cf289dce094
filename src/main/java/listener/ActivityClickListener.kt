package listener

import android.app.Activity
import android.view.View

/** Clicks by [kind] on a screen's own views; [target] is that screen. Kind 14 is the back button. */
class ActivityClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            14 -> (target as Activity).finish()
        }
    }
}
