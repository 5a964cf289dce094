package listeners

import android.app.Activity
import android.view.View

/** Click listeners by [kind]; kinds 7 and 8 are the back buttons of the two download lists. */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            7, 8 -> (target as Activity).finish()
        }
    }
}
