package compat

import android.os.Build

/** Notification compat checks that App makes before creating each notification channel. */
object NotificationSupport {

    /** Channels exist from API 26 (O); App only calls this on O and later. */
    fun prepareChannel(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
