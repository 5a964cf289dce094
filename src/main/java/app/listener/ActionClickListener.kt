package app.listener

import android.view.View
import com.evrevo.xtreamplayeranddownloader.infos.PersonInfoActivity

/** A screen button's click; [kind] 16 is the person page's back button. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            16 -> (target as PersonInfoActivity).onBackPressed()
        }
    }
}
