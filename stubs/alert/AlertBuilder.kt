// Stand-in for the alert-banner library the app shows messages with (an alert view dropped at the
// top of the activity's window; not served from Maven Central): the builder with its alert view
// and the root view it goes into. The view is a plain row of an icon and a text.
package alert

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference

class AlertBuilder(activity: Activity) {

    var alertView: AlertView? = AlertView(activity)

    companion object {
        /** The window's root view that the alert is added to; set by AlertFactory.create. */
        @JvmStatic
        var rootViewRef: WeakReference<ViewGroup>? = null
    }

    class AlertView(context: Context) : LinearLayout(context) {
        val icon = ImageView(context)
        val text = TextView(context)

        init {
            addView(icon)
            addView(text)
        }

        fun setText(value: CharSequence) {
            text.text = value
        }

        fun setIcon(resId: Int) = icon.setImageResource(resId)

        fun setIconColorFilter(color: Int) = icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        fun setIconSize(dimenId: Int) {
            val size = resources.getDimensionPixelSize(dimenId)
            icon.layoutParams = LayoutParams(size, size)
        }

        fun setAlertBackgroundColor(color: Int) = setBackgroundColor(color)
    }
}
