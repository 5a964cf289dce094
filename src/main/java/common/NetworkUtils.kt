package common

import app.media.util.MediaUtils

/** The download lists' name for MediaUtils' LAN address lookup (the address the Cast device fetches the file from). */
object NetworkUtils {
    @JvmStatic
    fun getLocalIpAddress(): String = MediaUtils.getLocalIpAddress()
}
