package ui

import android.content.Context

/** Typed access to the system services the app asks for. */
object SystemServices {

    fun notificationService(context: Context): Any? = context.getSystemService(Context.NOTIFICATION_SERVICE)
}
