package app.listeners

import android.graphics.Color
import android.view.View
import com.evrevo.xtreamplayeranddownloader.R

/**
 * A settings row's focus listener (kind 2 of the app lambdas R8 placed in
 * material.datepicker.c_2, a class that is not in the tree): the row's title turns green while the
 * row has focus and white otherwise, as the language rows do (settings.VhLanguage).
 */
class SettingFocusListener(val holder: SettingViewHolder, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                holder.titleView.setTextColor(v.context.resources.getColor(R.color.green))
            } else {
                holder.titleView.setTextColor(Color.WHITE)
            }
        } catch (_: Throwable) {
        }
    }
}
