// Stand-in for the Toasty library's entry point (served by no registry here): the calls the app
// makes (error, success, normal) give a plain android.widget.Toast laid out with toast.ToastSettings.
// The coloured frame and icon of the original are not drawn: the text carries the message.
package es.dmoral.toasty

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import toast.ToastSettings

object Toasty {
    private var last: Toast? = null

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast = make(context, message, duration)

    @JvmStatic
    fun normal(context: Context, message: CharSequence, duration: Int): Toast = make(context, message, duration)

    private fun make(context: Context, message: CharSequence, duration: Int): Toast {
        if (!ToastSettings.queueEnabled) last?.cancel()
        val toast = Toast.makeText(context, message, duration)
        if (ToastSettings.gravity != -1) toast.setGravity(ToastSettings.gravity, ToastSettings.offsetX, ToastSettings.offsetY)
        // Text toasts have a view only before API 30; there the font settings apply
        @Suppress("DEPRECATION")
        toast.view?.findViewById<TextView>(android.R.id.message)?.let {
            it.typeface = ToastSettings.typeface
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, ToastSettings.textSize.toFloat())
        }
        last = toast
        return toast
    }
}
